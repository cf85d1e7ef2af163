/*
 * Reads the permissions the app declares in its manifest and keeps those whose base protection
 * level is dangerous. It then asks the user for them at runtime through RxPermissions, and a
 * second entry point asks for the camera alone. Both public methods build a fresh RxPermissions on
 * the given activity and pass the result stream through SchedulersIoMainTransformer.
 */
package com.solnelix.bibo.rx2;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * 获取应用程序权限信息（AndroidManifest.xml文件中）
     * 返回真实需要申请的权限
     */
    private static List<String> getManifestSholudReqestPermissions(FragmentActivity activity) {
        List<String> list = new ArrayList<>();
        try {
            //  获取 AndroidManifest.xml 文件中，package节点下所有权限信息
            PackageManager pm = activity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String permissions[] = packageInfo.requestedPermissions;
            for (String permission : permissions) {
                // A declared permission the system does not know throws NameNotFoundException
                // here; it is ignored so the loop goes on with the rest.
                try {
                    PermissionInfo pi = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
                    // Masking with PROTECTION_MASK_BASE drops the flag bits, so a dangerous
                    // permission carrying extra flags still matches PROTECTION_DANGEROUS.
                    if ((pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE)
                            == PermissionInfo.PROTECTION_DANGEROUS) {
                        list.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup itself fails, the list comes back empty rather than null.
        return list;
    }

    public static Observable<Boolean> requestManifestPermissions(FragmentActivity activity) {
        // All the filtered permissions are requested in one call, so RxPermissions emits a single
        // combined result.
        return new RxPermissions(activity)
                .request(getManifestSholudReqestPermissions(activity)
                        .toArray(new String[]{}))
                .compose(SchedulersIoMainTransformer.create());
    }

    public static Observable<Boolean> requestCameraPermission(FragmentActivity activity) {
        return new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .compose(SchedulersIoMainTransformer.create());
    }
}

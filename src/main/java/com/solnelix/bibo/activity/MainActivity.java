/*
 * Hosts the app's five bottom tabs, each backed by one fragment placed in frameLayout. A tab click
 * marks that tab selected, then hides the visible fragment and adds or shows the chosen one, with
 * mCurrentFragment tracking which is visible. Both the launch intent and later intents go through
 * onNewIntent, which can prompt for an update; confirming downloads the APK with InstallUtils,
 * checks install permission, and installs only when the archive's package name and signatures
 * match the installed app. onStart requests runtime permissions, and onRequestPermissionsResult
 * opens the app settings page at most once per instance. A second back press within one second
 * exits.
 */
package com.solnelix.bibo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.maning.updatelibrary.InstallUtils;
import com.mrxmgd.baselib.manager.AppManager;
import com.mrxmgd.baselib.view.MTabView;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.fragment.HomeFragment;
import com.solnelix.bibo.fragment.MessageFragment;
import com.solnelix.bibo.fragment.ShopFragment;
import com.solnelix.bibo.fragment.TaskFragment;
import com.solnelix.bibo.fragment.UserCenterFragment;
import com.solnelix.bibo.receiver.PackageReceiver;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class MainActivity extends BaseActivity {

    /**
     * Intent extra key; when its string value equals VALUE_STARTACTION_UPDATE, onNewIntent offers
     * an update, and KEY_URL carries the APK address as a string extra.
     */
    public static final String KEY_STARTACTION = "key_startaction";
    public static final String VALUE_STARTACTION_UPDATE = "value_startaction_update";
    public static final String KEY_URL = "key_url";

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tab_wallet)
    MTabView tabWallet;
    @BindView(R.id.tab_message)
    MTabView tabMessage;
    @BindView(R.id.tab_task)
    MTabView tabTask;
    @BindView(R.id.tab_shop)
    MTabView tabShop;
    @BindView(R.id.tab_userCenter)
    MTabView tabUserCenter;


    /**
     * Fragment now shown in frameLayout; null until the first switchFragment call, which then adds
     * instead of hiding.
     */
    Fragment mCurrentFragment;
    /**
     * Each tab's fragment is created once with the activity and reused, so switching back to a tab
     * shows the same instance.
     */
    UserCenterFragment userCenterFragment = new UserCenterFragment();
    MessageFragment messageFragment = new MessageFragment();
    HomeFragment homeFragment = new HomeFragment();
    TaskFragment taskFragment = new TaskFragment();
    ShopFragment shopFragment = new ShopFragment();
    private AlertDialog alertDialog;
    private PackageReceiver mReceiver;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        hideTitleBar();
        ButterKnife.bind(this);
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            // Drops tab fragments restored by the system so only this instance's fragments are shown.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                // Only fragments placed in frameLayout are removed; otherwise they would sit
                // beside the new instances, because mCurrentFragment starts null here and
                // switchFragment adds homeFragment again.
                if (restored != null && restored.getId() == R.id.frameLayout) {
                    transaction.remove(restored);
                }
            }
            // Committed before switchFragment's add, so the removals run first in the fragment
            // manager's queue.
            transaction.commit();
        }
        // Starts on the wallet tab; this first switchFragment call adds homeFragment because
        // mCurrentFragment is still null.
        setSelect(tabWallet);
        switchFragment(homeFragment);
        AppManager.getAppManager().addActivity(this);
        // Lets the user-center fragment send the user back to the wallet tab through the same
        // select-and-switch pair that a tab click uses.
        userCenterFragment.setOnWalletClickListenter(() -> {
            setSelect(tabWallet);
            switchFragment(homeFragment);
        });

        // Passes the launch intent through the same update check used for intents delivered later,
        // so an update request in the starting intent also shows the prompt.
        onNewIntent(getIntent());
        // Registered here and unregistered in onDestroy, so the receiver lasts exactly as long as
        // this activity.
        mReceiver = new PackageReceiver();
        mReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReceiver.unregister(this);

    }

    /**
     * Downloads the APK at url with InstallUtils while a non-cancelable horizontal progress dialog
     * tracks it. On completion it checks install permission: if granted, the file path goes to
     * installApk; if denied, a dialog offers the settings page, and a grant from there also leads
     * to installApk.
     */
    private void update(String url) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        InstallUtils.with(this)
                .setApkUrl(url)
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(String path) {
                        progressDialog.dismiss();
                        InstallUtils.checkInstallPermission(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                installApk(path);
                            }

                            @Override
                            public void onDenied() {
                                new AlertDialog.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("必须授权才能安装APK，请设置允许安装")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                InstallUtils.openInstallPermissionSetting(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                                                    @Override
                                                    public void onGranted() {
                                                        installApk(path);
                                                    }

                                                    @Override
                                                    public void onDenied() {

                                                    }
                                                });
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // Byte counts are cast to int because ProgressDialog takes int values; the
                        // bar fills as current approaches total.
                        progressDialog.setMax((int) total);
                        progressDialog.setProgress((int) current);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure and cancel only close the progress dialog; no message is shown
                        // and nothing is retried.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void cancle() {
                        progressDialog.dismiss();
                    }
                })
                .startDownload();
    }

    /**
     * Returns true only when the file at apkPath parses as a package whose name equals this app's
     * and which carries signatures, and that signature array equals the installed app's element by
     * element, in order. A parse failure, another package name, missing signatures or a
     * NameNotFoundException all give false.
     */
    private boolean matchesInstalledPackage(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows a failure toast and stops unless matchesInstalledPackage accepts the file; otherwise
     * hands the file to InstallUtils, whose callback toasts whether the install started or failed.
     */
    private void installApk(String apkPath) {
        if (!matchesInstalledPackage(apkPath)) {
            Toast.makeText(mContext, "安装失败", Toast.LENGTH_SHORT).show();
            return;
        }
        InstallUtils.installAPK(this, apkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(mContext, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(mContext, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // TextUtils.equals handles a missing extra, so intents without KEY_STARTACTION skip the
        // update prompt.
        if (TextUtils.equals(VALUE_STARTACTION_UPDATE, intent.getStringExtra(KEY_STARTACTION))) {
            String url = intent.getStringExtra(KEY_URL);
            // An empty or missing url shows nothing, and a non-null alertDialog means a prompt is
            // already up, so repeated update intents never stack dialogs.
            if (!TextUtils.isEmpty(url) && alertDialog == null) {
                alertDialog = new AlertDialog.Builder(this)
                        .setTitle("更新提示")
                        .setMessage("有新版本，请安装")
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Clearing the field before downloading lets a later update intent
                            // show a new prompt.
                            alertDialog.dismiss();
                            alertDialog = null;
                            update(url);
                        })
                        .setCancelable(false)
                        .create();
                // Back presses and outside touches cannot dismiss the prompt, so confirming, which
                // starts the download, is the only way out.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
    }

    /**
     * Each tab click marks its tab selected and switches to that tab's fragment; only the wallet
     * tab also posts the String event isMarketFragment on the default EventBus.
     */
    @OnClick({R.id.tab_wallet, R.id.tab_message, R.id.tab_task, R.id.tab_shop, R.id.tab_userCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_wallet:
                setSelect(tabWallet);
                switchFragment(homeFragment);
                EventBus.getDefault().post("isMarketFragment");
                break;
            case R.id.tab_message:
                setSelect(tabMessage);
                switchFragment(messageFragment);

                break;
            case R.id.tab_task:
                setSelect(tabTask);
                switchFragment(taskFragment);


                break;
            case R.id.tab_shop:
                setSelect(tabShop);
                switchFragment(shopFragment);
                break;
            case R.id.tab_userCenter:
                setSelect(tabUserCenter);
                switchFragment(userCenterFragment);

                break;
        }
    }

    /**
     * Shows fragment in frameLayout. The first call only adds it, and a call with the
     * already-current fragment does nothing. Any other call hides the current fragment, then adds
     * the target on its first use or shows it again later, so each added tab fragment stays
     * attached and one is visible.
     */
    private void switchFragment(Fragment fragment) {
        if (mCurrentFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commit();
        } else if (mCurrentFragment == fragment) {
            // Returning here leaves mCurrentFragment as it is and commits no transaction.
            return;
        }else {
            if (!fragment.isAdded()) {
                //目标没有添加，隐藏当前并添加目标
                getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).add(R.id.frameLayout, fragment).commit();
            }else{
                //目标添加过了，不需要再添加
                getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).show(fragment).commit();
            }
        }
        //保存当前目标fragment
        mCurrentFragment = fragment;
    }


    /**
     * Selects exactly the given tab and deselects the other four; a view that is none of the five
     * leaves all of them deselected.
     */
    private void setSelect(MTabView view) {
        tabWallet.setSelected(view == tabWallet);
        tabMessage.setSelected(view == tabMessage);
        tabUserCenter.setSelected(view == tabUserCenter);
        tabShop.setSelected(view == tabShop);
        tabTask.setSelected(view == tabTask);
    }


    /*一秒内连按两次返回键退出*/
    long mTouchTime;

    @Override
    public void onBackPressed() {
        // Worked example: a first press at 5000 ms with mTouchTime 0 gives 5000 > 1000, so a toast
        // shows and mTouchTime becomes 5000. A press at 5600 then gives 600 and exits, while a
        // press at 6200 would give 1200 and restart the wait.
        if (System.currentTimeMillis() - mTouchTime > 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mTouchTime = System.currentTimeMillis();
        } else {
            finish();
            AppManager.getAppManager().AppExit(this);
        }
    }

    /* 动态权限适配 6.0以上*/
    String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
    };
    /**
     * Request code shared by the runtime permission request in onStart and the settings-page
     * launch.
     */
    private final int REQUEST_CODE_PERMISSION = 1111;
    /**
     * Set once the settings page has been opened; after that, denials in this activity instance
     * only show a toast instead of opening it again.
     */
    private boolean mSettingsShown;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Walks every result, but only location, storage and phone denials get a response; a
        // denied camera permission passes without a message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("loge", "onRequestPermissionsResult:" + grantResults.length);
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {  //摄像头权限拒绝


                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // the system will not ask again, so the app's details settings page opens for
                    // the first such permission while mSettingsShown is false. Other denials only
                    // toast. If location and storage are both denied this way, location opens
                    // settings and sets the flag, and storage then reaches its else-branch toast.
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]) && !mSettingsShown && !shouldShowRequestPermissionRationale(permissions[i])) {
                        //不是首次拒绝
                        Toast.makeText(MainActivity.this, "位置信息权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        mSettingsShown = true;
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);    //设置界面开启权限


                    } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])) {
                        Toast.makeText(MainActivity.this, "位置信息权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }

                    // Same rule as the location block: settings page on a final denial if not yet
                    // shown, otherwise a toast.
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i]) && !mSettingsShown && !shouldShowRequestPermissionRationale(permissions[i])) {
                        //不是首次拒绝
                        Toast.makeText(MainActivity.this, "存储权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        mSettingsShown = true;
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);    //设置界面开启权限


                    } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        Toast.makeText(MainActivity.this, "存储权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }

                    // Same rule again for the phone permission.
                    if (Manifest.permission.CALL_PHONE.equals(permissions[i]) && !mSettingsShown && !shouldShowRequestPermissionRationale(permissions[i])) {
                        //不是首次拒绝
                        Toast.makeText(MainActivity.this, "电话权限不可用 ，请在权限中开启", Toast.LENGTH_SHORT).show();
                        mSettingsShown = true;
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, REQUEST_CODE_PERMISSION);    //设置界面开启权限


                    } else if (Manifest.permission.CALL_PHONE.equals(permissions[i])) {
                        Toast.makeText(MainActivity.this, "电话权限不可用，请在-应用设置-权限中开启，否则将有部分功能不能使用", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only location and storage are checked, but when either is denied the whole four-entry
        // array is requested, phone and camera included. onStart runs again after returning from
        // the settings page, so a permission that is still denied is requested once more.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
            int writePermission = ContextCompat.checkSelfPermission(this, permissions[1]);

            if (locationPermission == PackageManager.PERMISSION_DENIED ||
                    writePermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
            }
        }
    }

}

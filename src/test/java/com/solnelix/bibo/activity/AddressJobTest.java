package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery addresses of a new user, kept by the server: add, edit, set default, delete. */
@RunWith(AppTestRunner.class)
public class AddressJobTest {
    private final WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static List<View> views(Dialog dialog) {
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        return all;
    }

    /** Comes back to the list (which reloads it) and waits until its first row shows the address. */
    private static RecyclerView reload(ActivityController<AddressManagerActivity> manager, String first) throws Exception {
        manager.pause().resume();
        RecyclerView list = manager.get().findViewById(R.id.rv_address);
        TestUtil.waitFor(() -> list.getChildCount() > 0 && first.equals(text(list.getChildAt(0), R.id.tv_address)));
        return list;
    }

    private static void save(ModifyAddressActivity edit, String toast) throws Exception {
        click(edit.findViewById(R.id.btn_save));
        TestUtil.waitFor(edit::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addThenEditAnAddressWithRegionsFromTheServer() throws Exception {
        TestUtil.register("13700000005", "111111");
        TestUtil.logIn("13700000005", "111111");
        ActivityController<AddressManagerActivity> manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        // a new user has none: the list gives way to the empty view
        TestUtil.waitFor(() -> manager.get().findViewById(R.id.rv_address).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, manager.get().findViewById(R.id.iv_noAddress).getVisibility());

        click(manager.get().findViewById(R.id.btn_addRess));
        ModifyAddressActivity add = Robolectric.buildActivity(ModifyAddressActivity.class,
                shadowOf(manager.get()).getNextStartedActivity()).setup().get();
        assertEquals("新增地址", text(add.getWindow().getDecorView(), R.id.titleBar_tv_title));
        ((EditText) add.findViewById(R.id.et_userName)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_userPhone)).setText("13700000005");
        ((EditText) add.findViewById(R.id.et_userDetailInfo)).setText("科技园1号");
        click(add.findViewById(R.id.btn_save));
        assertEquals("请重新选择省市区", ShadowToast.getTextOfLatestToast());

        // the picker: 广东省 / 深圳市 / 南山区
        click(add.findViewById(R.id.et_userLocation));
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && views(ShadowDialog.getLatestDialog()).size() > 10);
        List<ListView> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views(ShadowDialog.getLatestDialog())) {
            if (v instanceof ListView) wheels.add((ListView) v);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = v;
        }
        wheels.get(0).performItemClick(null, 2, 2);
        wheels.get(1).performItemClick(null, 1, 1);
        click(confirm);
        assertEquals("广东省深圳市南山区", text(add.getWindow().getDecorView(), R.id.et_userLocation));
        save(add, "添加收货地址成功");

        View row = reload(manager, "广东省深圳市南山区科技园1号").getChildAt(0);
        assertEquals("赵六", text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_deafult).getVisibility());

        click(row.findViewById(R.id.iv_addModify));
        ModifyAddressActivity edit = Robolectric.buildActivity(ModifyAddressActivity.class,
                shadowOf(manager.get()).getNextStartedActivity()).setup().get();
        assertEquals("修改地址", text(edit.getWindow().getDecorView(), R.id.titleBar_tv_title));
        ((EditText) edit.findViewById(R.id.et_userDetailInfo)).setText("科技园2号");
        save(edit, "修改收货地址成功");
        assertEquals(1, reload(manager, "广东省深圳市南山区科技园2号").getAdapter().getItemCount());
    }

    @Test
    public void setTheDefaultThenDelete() throws Exception {
        TestUtil.register("13700000006", "111111");
        TestUtil.logIn("13700000006", "111111");
        for (String detail : new String[] {"文三路1号", "文三路2号"}) {
            HashMap<String, Object> address = new HashMap<>();
            address.put("consignee", "钱七");
            address.put("phone", "13700000006");
            address.put("province_id", 330000);
            address.put("city_id", 330100);
            address.put("area_id", 330106);
            address.put("detail", detail);
            address.put("is_default", 0);
            app.mCommAPI.addUserAddress(address).execute();
        }
        ActivityController<AddressManagerActivity> manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        RecyclerView list = reload(manager, "浙江省杭州市西湖区文三路1号");
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0).findViewById(R.id.btn_setDefault));
        assertEquals("已经是默认地址", ShadowToast.getTextOfLatestToast());

        click(list.getChildAt(1).findViewById(R.id.btn_setDefault));
        // the server lists the default first
        TestUtil.waitFor(() -> "浙江省杭州市西湖区文三路2号".equals(text(list.getChildAt(0), R.id.tv_address)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_deafult).getVisibility());

        click(list.getChildAt(0).findViewById(R.id.btn_delete));
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("浙江省杭州市西湖区文三路1号", text(list.getChildAt(0), R.id.tv_address));
    }
}

package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static com.solnelix.bibo.Views.next;
import static com.solnelix.bibo.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Change phone, Google authenticator, bank cards, link account, language, about and the
 * legacy address screens: screens that call no API, each doing what its code does.
 */
@RunWith(AppTestRunner.class)
public class AccountSmallScreensTest {
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void assertToastAfterClick(Activity activity, int id, String toast) {
        click(activity.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePhoneShowsItsTitleAndGoesBack() {
        ChangePhoneActivity activity = start(ChangePhoneActivity.class);
        assertEquals("更换手机号", text(activity, R.id.titleBar_tv_title));
        click(activity.findViewById(R.id.titleBar_iv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleAuthenticatorCopiesAndAsksForTheCode() {
        GoogleActivity google = start(GoogleActivity.class);
        assertToastAfterClick(google, R.id.tv_copy, "已复制到剪贴板");
        assertEquals("haha", ((ClipboardManager) google.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        GoogleBindingActivity binding = next(google, R.id.tv_binding, GoogleBindingActivity.class);
        assertToastAfterClick(binding, R.id.tv_enter, "请输入谷歌验证码");
    }

    @Test
    public void bankCardStepsCheckTheirFields() {
        CardManageActivity manage = start(CardManageActivity.class);
        assertEquals("绑定记录", text(next(manage, R.id.bind_record, BindRecordActivity.class), R.id.titleBar_tv_title));
        AddBankActivity bank = next(manage, R.id.tv_card_enter, AddBankActivity.class);
        assertToastAfterClick(bank, R.id.tv_get_Enter, "请输入开户支行");
        type(bank, R.id.tv_card2, "西湖支行");
        assertToastAfterClick(bank, R.id.tv_get_Enter, "请输入开户地区");
        type(bank, R.id.tv_card, "杭州");
        AddBank2Avtivity card = next(bank, R.id.tv_get_Enter, AddBank2Avtivity.class);
        assertToastAfterClick(card, R.id.tv_get_Enter, "请输入持卡人姓名");
        type(card, R.id.tv_card3, "张三");
        type(card, R.id.tv_card2, "6222000011112222");
        type(card, R.id.tv_card, "中国工商银行");
        BankSafetyActivity safety = next(card, R.id.tv_get_Enter, BankSafetyActivity.class);
        assertToastAfterClick(safety, R.id.tv_get_enter, "请输入验证码");
        click(safety.findViewById(R.id.tv_getCode));
        assertFalse(safety.findViewById(R.id.tv_getCode).isEnabled());
    }

    @Test
    public void linkAccountTapHidesTheNicknameWhenAResultIsWanted() {
        LinkAccountActivity activity = Robolectric.buildActivity(LinkAccountActivity.class,
                new Intent().putExtra("needResult", true)).setup().get();
        click(activity.findViewById(R.id.tv_nicknam));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nicknam).getVisibility());
    }

    @Test
    public void languageRestartsMainInTheChosenLocale() {
        LanguageActivity activity = start(LanguageActivity.class);
        click(activity.findViewById(R.id.layout_english));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals(Locale.US, activity.getResources().getConfiguration().locale);
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals("当前版本　V1.2.2", text(start(AboutActivity.class), R.id.tv_vision));
    }

    @Test
    public void legacyAddressScreensOpenOneAnother() throws Exception {
        AddrListActivity list = start(AddrListActivity.class);
        assertEquals("地址列表", text(list, R.id.titleBar_tv_title));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> rows.getChildCount() == 4);
        click(rows.getChildAt(0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddrDataListActivity data = Robolectric.buildActivity(AddrDataListActivity.class, intent).setup().get();
        assertEquals("地址详情", text(data, R.id.titleBar_tv_title));
        assertEquals("添加地址", text(next(data, R.id.tv_add, AddAddrActivity.class), R.id.titleBar_tv_title));
    }
}

package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static com.solnelix.bibo.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub and the profile screen, logging out, ID verification from the hub's row. */
@RunWith(AppTestRunner.class)
public class SettingsJobTest {
    private final WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();

    /** Logs in and keeps the profile as the user centre does after /app/user, then opens the settings. */
    private SetActivity openSettings(String phone, String password) throws Exception {
        TestUtil.logIn(phone, password);
        app.setUserInfo(app.mCommAPI.getUserData(app.getToken()).execute().body().getResult());
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    private static Intent opened(Activity activity, int id) {
        click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void rowsOpenTheirScreensAndTheProfile() throws Exception {
        SetActivity set = openSettings("13800000000", "123456");
        open(ChangePwdActivity.class, opened(set, R.id.layout_setPwd));
        open(AddressManagerActivity.class, opened(set, R.id.tv_address));
        for (int id : new int[] {R.id.link_bank, R.id.card_Manage, R.id.phone}) {
            assertNull(opened(set, id));
            assertEquals("暂不提供此功能", ShadowToast.getTextOfLatestToast());
        }
        PersonDataActivity profile = open(PersonDataActivity.class, opened(set, R.id.info));
        assertEquals("演示用户", text(profile, R.id.tv_nickname));
        assertEquals("10001", text(profile, R.id.tv_id));
        assertEquals("已认证", text(profile, R.id.tv_auth));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        SetActivity set = openSettings("13800000000", "123456");
        click(set.findViewById(R.id.tv_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals("", app.getToken());
        assertNull(app.getLoginInfo());
        assertNull(app.getUserInfo());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void certifiedUserSeesTheIdInfoTheServerKeeps() throws Exception {
        VerifiedActivity verified = open(VerifiedActivity.class, opened(openSettings("13800000000", "123456"), R.id.id_card));
        TestUtil.waitFor(() -> "张三".equals(text(verified, R.id.tv_name)));
        assertEquals("身份证", text(verified, R.id.tv_type));
        assertEquals("110101199001011234", text(verified, R.id.tv_id_number));
    }

    @Test
    public void uncertifiedUserGoesThroughTheIdCardSteps() throws Exception {
        TestUtil.register("13700000004", "111111");
        IdCardActivity idCard = open(IdCardActivity.class, opened(openSettings("13700000004", "111111"), R.id.id_card));
        click(idCard.findViewById(R.id.tv_next));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) idCard.findViewById(R.id.et_user_name)).setText("王五");
        click(idCard.findViewById(R.id.tv_next));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) idCard.findViewById(R.id.et_pwd)).setText("110101199202023456");
        CardPhotoActivity photos = open(CardPhotoActivity.class, opened(idCard, R.id.tv_next));
        // no photo can be picked on this screen, so submitting always asks for one
        click(photos.findViewById(R.id.tv_get_Enter));
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
    }
}

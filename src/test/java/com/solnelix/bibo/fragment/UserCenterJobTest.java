package com.solnelix.bibo.fragment;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.activity.MainActivity;
import com.solnelix.bibo.activity.SetActivity;
import com.solnelix.bibo.application.WMApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user centre tab shows the profile the server keeps and leads to the settings. */
@RunWith(AppTestRunner.class)
public class UserCenterJobTest {
    @Test
    public void userCentreShowsTheProfileFromTheServer() throws Exception {
        TestUtil.register("13700000007", "111111");
        String id = TestUtil.logIn("13700000007", "111111").getUser_id();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_userCenter));
        TextView name = main.findViewById(R.id.tv_name);
        TextView data1 = main.findViewById(R.id.tv_data1);
        // with no profile kept yet the tab asks for a refresh; it loads when shown again
        assertEquals(main.getString(R.string.USERCENTERFRAGMENT_NOUSER_HINT), data1.getText().toString());
        click(main.findViewById(R.id.tab_wallet));
        click(main.findViewById(R.id.tab_userCenter));
        TestUtil.waitFor(() -> "用户0007".contentEquals(name.getText()));
        assertEquals(id, data1.getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_data3)).getText().toString());

        click(main.findViewById(R.id.titleBar_iv_right));
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheProfileArrivesDoesNotCrash() throws Exception {
        TestUtil.logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab_userCenter));
        click(main.findViewById(R.id.tab_wallet));
        click(main.findViewById(R.id.tab_userCenter));
        // the profile is asked for, and the screen closes before it comes
        controller.pause().stop().destroy();
        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        TestUtil.waitFor(() -> app.getUserInfo() != null);
    }
}

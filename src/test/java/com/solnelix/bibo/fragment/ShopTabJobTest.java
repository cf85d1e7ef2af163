package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.activity.MainActivity;
import com.solnelix.bibo.activity.MallUpdateActivity;
import com.solnelix.bibo.constants.TYPE;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The shop tab opens the external offers in the app's web screen (the coupon app is not installed). */
@RunWith(AppTestRunner.class)
public class ShopTabJobTest {
    @Test
    public void offersOpenInWebScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.click(main.findViewById(R.id.tab_shop));
        View tab = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) tab = f.getView();
        }

        Views.click(tab.findViewById(R.id.image_2));
        LoadWebViewActivity web = Robolectric.buildActivity(LoadWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("淘宝领劵", ((TextView) web.findViewById(R.id.titleBar_tv_title)).getText().toString());
        assertEquals(TYPE.URL.URL_2.getUrl(), shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());

        Views.click(tab.findViewById(R.id.image_4));
        web = Robolectric.buildActivity(LoadWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("微米头条Bus", ((TextView) web.findViewById(R.id.titleBar_tv_title)).getText().toString());
        assertEquals(TYPE.URL.URL_4.getUrl(), shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());

        Views.click(tab.findViewById(R.id.image_1));
        assertEquals(MallUpdateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** FoundFragment, which nothing in the app hosts, works once hosted: it starts on "收入" and switches tabs. */
@RunWith(AppTestRunner.class)
public class FoundFragmentJobTest {
    @Test
    public void startsOnIncomeAndSwitchesTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FoundFragment()).commitNow();
        View income = host.findViewById(R.id.tv_income);
        View good = host.findViewById(R.id.tv_good);
        assertTrue(income.isSelected());

        good.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(good.isSelected());
        assertFalse(income.isSelected());
        assertFalse(host.findViewById(R.id.tv_all).isSelected());
    }
}

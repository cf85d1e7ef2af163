package com.solnelix.bibo.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solnelix.bibo.widgets.NestRadioGroup;

/**
 * Shows one fragment at a time in a container, driven by the buttons of a NestRadioGroup.
 * A fragment switched to by radio button id X is tagged "FragmentSwitchUtil_tag_X".
 */
public class FragmentSwitchUtil {
    /**
     * Switch modes: replace the shown fragment, or hide it and keep it for later.
     */
    public static final int MODE_REPLACE = 0;
    public static final int MODE_SHOW_HIDE = 1;

    private FragmentManager fragmentManager;
    private int containerId;
    private NestRadioGroup radioGroup;
    private int[] radioIds;
    private Fragment[] fragments;
    private Fragment currentFragment;

    public FragmentSwitchUtil(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * radioIds[i] shows fragments[i]; checks radioIds[defaultIndex] at once.
     */
    public void init(NestRadioGroup radioGroup, int[] radioIds, Fragment[] fragments, int defaultIndex, int mode) {
        this.radioGroup = radioGroup;
        this.radioIds = radioIds;
        this.fragments = fragments;
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < radioIds.length; i++) {
                if (radioIds[i] == checkedId) {
                    switchFragment(fragments[i], mode, FragmentSwitchUtil.class.getSimpleName() + "_tag_" + checkedId);
                }
            }
        });
        radioGroup.check(radioIds[defaultIndex]);
    }

    /**
     * Shows the fragment (adding it under the tag the first time) and checks its radio button.
     */
    public void switchFragment(Fragment to, int mode, String tag) {
        if (to == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mode == MODE_REPLACE) {
            transaction.replace(containerId, to, tag);
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (to.isAdded()) {
                transaction.show(to);
            } else {
                transaction.add(containerId, to, tag);
            }
        }
        transaction.commitNow();
        currentFragment = to;
        if (radioGroup != null) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] == to) {
                    radioGroup.check(radioIds[i]);
                }
            }
        }
    }
}

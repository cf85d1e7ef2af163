/*
 * Scales ViewPager pages by their distance from the centre: the centred page is full size, and
 * pages shrink linearly to 0.8 at one page away and beyond.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Viewpager缩小动画
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.80f;
    private static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(@NonNull View page, float position) {

        if (position <= 1) {
            // The offset is clamped to 1, so position 0.5 gives 0.8 + 0.2 × 0.5 = 0.9, and
            // position −3 gives 0.8.
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.min(Math.abs(position), 1));
            page.setScaleX(scale);
            if (position > 0) {
                // Pages right of centre move left and pages left of centre move right by twice the
                // scale in pixels, e.g. −1.8 at position 0.5. The centred page keeps its current
                // translation.
                page.setTranslationX(-scale * 2);
            } else if (position < 0) {
                page.setTranslationX(scale * 2);
            }

            page.setScaleY(scale);

        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}

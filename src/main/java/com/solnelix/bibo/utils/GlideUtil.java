package com.solnelix.bibo.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images into views; the request follows the lifecycle of the view's screen.
 */
public class GlideUtil {

    public static void showImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Crops the image to a circle (avatars).
     */
    public static void showRoundImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}

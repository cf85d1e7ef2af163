package com.solnelix.bibo.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short toast.
 */
public class TT {

    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

package com.solnelix.bibo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Formats a server time stamp, given in seconds, as local "yyyy-MM-dd HH:mm".
     */
    public static String parseDateToString(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}

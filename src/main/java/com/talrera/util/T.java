/*
 * Formats epoch milliseconds as a minute-precision date, building a new SimpleDateFormat in the
 * China locale each call.
 */
package com.talrera.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Short date format.
 */
public class T {

    /** millis as "2024-01-31 08:05". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}

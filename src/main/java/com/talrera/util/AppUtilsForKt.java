package com.talrera.util;

/**
 * Input checks used by the Kotlin screens.
 */
public class AppUtilsForKt {

    /** A scratch-card number: numbers joined by "+", e.g. "1+8" or "12". */
    public static boolean formatNumber(String number) {
        return number != null && number.matches("^\\d+(\\+\\d+)*$");
    }
}

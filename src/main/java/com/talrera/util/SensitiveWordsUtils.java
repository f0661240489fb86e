package com.talrera.util;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The list of words players may not use in nicks and chat.
 */
public class SensitiveWordsUtils {

    private static volatile Set<String> words = Collections.emptySet();

    /** Replaces the word list. */
    public static void init(Set<String> set) {
        Set<String> clean = new HashSet<>();
        if (set != null) {
            for (String w : set) {
                if (w != null && !w.trim().isEmpty()) clean.add(w.trim());
            }
        }
        words = clean;
    }

    /** True when text contains one of the words. */
    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) return false;
        for (String w : words) {
            if (text.contains(w)) return true;
        }
        return false;
    }
}

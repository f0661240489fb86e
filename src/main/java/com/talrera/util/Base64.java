package com.talrera.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text to bytes.
 */
public class Base64 {

    /** Decodes Base64 text (line breaks allowed). */
    public static byte[] decode(String text) {
        if (text == null) return new byte[0];
        return android.util.Base64.decode(text.getBytes(StandardCharsets.US_ASCII), android.util.Base64.DEFAULT);
    }
}

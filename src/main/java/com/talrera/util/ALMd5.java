package com.talrera.util;

import com.talrera.compose.util.MD5;

/**
 * MD5 digests; hands on to the compose twin.
 */
public class ALMd5 {

    /** The MD5 of text (UTF-8) as 32 lower-case hex digits. */
    public static String encode(String text) {
        return MD5.hexDigest(text);
    }
}

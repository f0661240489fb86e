package com.talrera.constant;

public class MyConstants {
    /** Device id, set once loginBeforeIMEI has found it. */
    public static String IMEI = "";
    /** IM server, from the dispatcher answer. */
    public static String IM_HOST;
    public static int IM_PORT;
    /** Channel id the IM server assigned (ChanelIq). */
    public static String ChannelId;
    /** MMKV key prefix (+ user id) of the youth-mode state. */
    public static final String YOUTH_MODE = "youth_mode_";
    /** MMKV key of the stored sensitive-words version. */
    public static final String VerSensiWord = "sensitive_word_version";
}

package com.talrera.voicebroadcast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.leeyee.cwbl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wawaji";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "2.25.6";
  public static final String CHANNEL = "apk.360.cn";
}

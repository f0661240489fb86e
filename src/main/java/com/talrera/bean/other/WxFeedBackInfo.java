package com.talrera.bean.other;

/**
 * Answer of a DollService call nothing makes use of.
 */
public class WxFeedBackInfo {
}

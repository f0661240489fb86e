package com.talrera.bean.lipstick;

/**
 * Answer of DollService's lipstick type list; nothing reads its content.
 */
public class LipstickTypeListInfo {
}

package com.talrera.bean.lipstick;

/**
 * Answer of DollService's lipstick list; nothing reads its content.
 */
public class LipstickInfo {
}

package com.talrera.bean;

/**
 * Answer of a DollService call nothing makes use of.
 */
public class MainWelfareInfo {
}

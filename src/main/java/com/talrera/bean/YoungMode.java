package com.talrera.bean;

/**
 * Token of the youth-mode prompt in the home popup queue.
 */
public class YoungMode {
}

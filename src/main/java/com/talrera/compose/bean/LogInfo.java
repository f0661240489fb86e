package com.talrera.compose.bean;

/**
 * A line for the app log, posted on EventBus.
 */
public class LogInfo {
    public String message;
}

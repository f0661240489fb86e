package com.talrera.net;

/**
 * Answer of a task completion or reward claim; only the envelope's msg is shown.
 */
public class Reward {

    public static class Data {
    }
}

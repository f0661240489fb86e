package com.talrera.bean;

import java.util.LinkedHashSet;

/**
 * State of holding the machine ("baji") after a round: the hold order and the orders still to check.
 */
public class BajiResultInfo {
    public String bajiOrderId;
    public LinkedHashSet<String> tempOrderId = new LinkedHashSet<>();
    public boolean shouldWait;
    public boolean needRectify;
}

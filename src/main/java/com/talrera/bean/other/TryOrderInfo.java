package com.talrera.bean.other;

/**
 * Whether an order may be cancelled: its state, handed to the cancel dialog.
 */
public class TryOrderInfo {
    public int state;
}

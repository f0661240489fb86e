package com.talrera.bean.buycoin;

/**
 * One line of the user's bills: a top-up order.
 */
public class BillBean {
    /** The package bought. */
    public String desc;
    public double rmb;
    /** 0 unpaid, otherwise paid. */
    public int status;
    /** Seconds. */
    public long time;
}

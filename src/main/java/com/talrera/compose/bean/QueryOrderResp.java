package com.talrera.compose.bean;

import java.util.List;

/**
 * Answer of an order query: status 0 = not paid yet, otherwise paid.
 */
public class QueryOrderResp {
    public int status;
    /** Seconds the order (e.g. a held machine) stays valid. */
    public int leftTime;
    /** Coin balance after the payment. */
    public String coin;
    /** Postage orders created by the payment. */
    public List<String> submitIds;
}

package com.talrera.bean.pay;

import java.io.Serializable;

/**
 * Fields every pay request carries.
 */
public class BaseReq implements Serializable {
    public String sessionId;
}

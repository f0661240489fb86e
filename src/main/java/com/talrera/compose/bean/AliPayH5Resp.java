package com.talrera.compose.bean;

/**
 * Posted on EventBus when the Alipay H5 page returns.
 */
public class AliPayH5Resp {
}

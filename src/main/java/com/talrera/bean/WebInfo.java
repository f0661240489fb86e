package com.talrera.bean;

/**
 * Plain holder. payMethod and newSeckill read 0 when unset.
 */
public class WebInfo {
    public String sessionId;
    public String platform;//有android
    public String appName;//包名
    public String userId;
    public String downFrom;
    public String version;
    public String imei;

    /**
     * 支付渠道 0微信，1支付宝
     */
    public int payMethod;

    /**
     * 是否新秒杀功能 0是老的 1是新的 2是订单详情
     */
    public int newSeckill;

}

/*
 * Groups one int constant, one string constant and two enums of fixed values; reordering enum
 * constants changes what their ordinal() returns.
 */
package com.talrera.bean;

public class AdLiteral {
    public static final int Home = -1;
    public static final String app = "hj";

    public enum Position{
        Room,   //直播间
        Charge, //充值页
        Coupon,
        Invite, //分享界面的动图
        CatchRecord,  //抓中记录
        AppealRecord, //申诉记录
        ConvertPoint, //积分兑换
        OrderDetail,  //购买详情
        Person
    }

    public enum Scene{
        None,
        Page,
        CatchFail
    }
}

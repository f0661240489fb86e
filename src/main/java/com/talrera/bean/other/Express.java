/*
 * Carries postage quote data: a first-item price, an ExpressEntity list, coupons with start and
 * end times, doll-count limits and a description, all as public fields.
 */
package com.talrera.bean.other;

import com.talrera.module.myinfo.userdolls.ExpressEntity;

import java.io.Serializable;
import java.util.List;

public class Express implements Serializable {
    public float price;//首件价格
    public List<ExpressEntity> expressConfList;//邮费数组

    public int couponCount;
    public List<CouponInfo> couponList;

    public int maxCatchDollNum;
    public int maxActivityDollNum;
    public String desc;//描述


    public static class CouponInfo implements Serializable {

        public int couponRecordId;
        public long startTime;
        public long endTime;

    }
}

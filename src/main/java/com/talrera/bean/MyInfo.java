package com.talrera.bean;

import com.talrera.compose.bean.BaseEntity;

/**
 * The "my" page answer: balance, phone, dolls, points, coupons, VIP level; also posted on EventBus.
 */
public class MyInfo extends BaseEntity<MyInfo.DataBean> {

    public static class DataBean {
        public String coin;
        public String phone;
        public String dollNumber;
        public String score;
        /** Whether the after-sales menu entry is shown. */
        public boolean afterSales;
        private int couponNum;
        private int vipLevel;

        public int getCouponNum() {
            return couponNum;
        }

        public int getVipLevel() {
            return vipLevel;
        }
    }
}

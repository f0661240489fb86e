/*
 * A coupon list in BaseEntity's envelope; DataBean holds the charge_coupon array, whose entries
 * pair a spending threshold with a coin reward.
 */
package com.talrera.bean.buycoin;

import com.talrera.compose.bean.BaseEntity;

import java.util.List;

/**
 * The user's charge coupons.
 */
public class CouponBean extends BaseEntity<CouponBean.DataBean> {

    public static class DataBean {
        private List<ChargeCouponBean> charge_coupon;

        public List<ChargeCouponBean> getCharge_coupon() {
            return charge_coupon;
        }

        public static class ChargeCouponBean {
            private int id;
            private String name;
            /** Minimum charge, in fen. */
            private int condition;
            /** Coins given. */
            private int award;

            public int getId() {
                return id;
            }

            /**
             * id and name have setters; condition and award can only come from deserialization.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * In fen, not yuan: a value of 3000 means a charge of at least 30 yuan.
             */
            public int getCondition() {
                return condition;
            }

            /**
             * Coins added once the coupon applies, counted apart from condition's unit.
             */
            public int getAward() {
                return award;
            }
        }
    }
}

/*
 * A BaseEntity envelope around a DataBean holding the VIP offer; its fields are private with
 * getters only, so deserialization fills them.
 */
package com.talrera.bean;

import com.talrera.compose.bean.BaseEntity;

import java.util.List;

/**
 * The VIP offer: its powers, prices and length.
 */
public class VipInfo extends BaseEntity<VipInfo.DataBean> {

    public static class DataBean {
        private List<PowersBean> powers;
        /**
         * Both prices are strings, so any arithmetic on them needs parsing first.
         */
        private String original_price;
        private String now_price;
        /** Length of the VIP in seconds. */
        private long expire_time;
        private String vip_id;

        public List<PowersBean> getPowers() {
            return powers;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getNow_price() {
            return now_price;
        }

        /**
         * A length, not an end date: for example, 2592000 means 30 days.
         */
        public long getExpire_time() {
            return expire_time;
        }

        public String getVip_id() {
            return vip_id;
        }

        /**
         * One perk of the VIP, with a title, a description and an icon for display.
         */
        public static class PowersBean {
            private String name;
            private String describe;
            private String icon;

            public String getName() {
                return name;
            }

            public String getDescribe() {
                return describe;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}

/*
 * Models a coupon-list response: a status code and message around a DataBean that holds three
 * counters and the list of coupons. Each coupon ListBean mixes private fields reached only through
 * getters and setters with public fields that are read and written directly. The JSON example
 * comment uses snake_case keys such as coupon_id where most fields use camelCase names.
 */
package com.talrera.bean;

import java.util.List;

//{"code":4103,"data":{"expire":0,"used":7,"nouse":6,"list":[{"coupon_id":4,"id":417,"name":"新人专享","desc":"新人可优享一次","type":"cost","condition":10,"award":50,"condition_type":"pay","start":1524539739,"end":1526976000}]},"msg":"优惠券列表"}

public class CouponEntity {

    /**
     * code : 4103
     * data : {"expire":0,"used":7,"nouse":6,"list":[{"coupon_id":4,"id":417,"name":"新人专享","desc":"新人可优享一次","type":"cost","condition":10,"award":50,"condition_type":"pay","start":1524539739,"end":1526976000}]}
     * msg : 优惠券列表
     */

    private int code;
    /**
     * data stays null until setData runs, so getData can return null.
     */
    private DataBean data;
    private String msg;

    /**
     * code is 0 until setCode runs.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Counters plus the coupon list; expire, used and nouse are plain ints that read 0 when never
     * set, and list stays null until setList is called.
     */
    public static class DataBean {
        /**
         * expire : 0
         * used : 7
         * nouse : 6
         * list : [{"coupon_id":4,"id":417,"name":"新人专享","desc":"新人可优享一次","type":"cost","condition":10,"award":50,"condition_type":"pay","start":1524539739,"end":1526976000}]
         */

        private int expire;
        private int used;
        private int nouse;
        /**
         * getList returns this same reference, so changes made through it show up in the bean.
         */
        private List<ListBean> list;

        public int getExpire() {
            return expire;
        }

        public int getUsed() {
            return used;
        }

        public int getNouse() {
            return nouse;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public void setNouse(int nouse) {
            this.nouse = nouse;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One coupon. businessCoupon, willExpire, nextGoldTime, nextGoldCoin, hasSend and descTop
         * are public with no accessors, while totalTimes and leftTimes are public and also have
         * getters and setters.
         */
        public static class ListBean {
            /**
             * businessCoupon : 生意券编号
             */
            public String businessCoupon;
            /**
             * coupon_id : 4
             * id : 417
             * name : 新人专享
             * desc : 新人可优享一次
             * type : cost
             * condition : 10
             * award : 50
             * condition_type : pay
             * start : 1524539739
             * end : 1526976000
             */

            private int couponId;
            private int id;
            private String name;
            private String desc;
            private String type;
            private int condition;
            private int award;
            private String condition_type;
            private long start;
            private long end;

            /**
             * Neither counter is checked against the other; for example totalTimes 5 and leftTimes
             * 2 mean 3 uses.
             */
            public int totalTimes, leftTimes;//totalTimes-leftTimes表示用户已经使用的次数
            /**
             * 本金折扣倒计时提醒, 即时的时间，服务器会在过期前三天，触发本金折扣提醒
             */
            public int willExpire = 0;
            public long nextGoldTime;//下次获取金币的时间 秒
            public int nextGoldCoin;//下次的金币数量
            /**
             * Boxed Integer, so unlike the int fields beside it, it can also be null.
             */
            public Integer hasSend;//是否赠送过金币未
            public String descTop;//红包固定语言

            public int getAward() {
                return award;
            }

            public int getCondition() {
                return condition;
            }

            /**
             * Returns the field as is; it is the only private field here that keeps the snake_case
             * form.
             */
            public String getCondition_type() {
                return condition_type;
            }

            public int getCouponId() {
                return couponId;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * Returns end unchanged; no unit conversion happens in this class.
             */
            public long getEnd() {
                return end;
            }

            public int getId() {
                return id;
            }

            /**
             * Plain read of the public counter, which callers can also read directly.
             */
            public int getLeftTimes() {
                return leftTimes;
            }

            public String getName() {
                return name;
            }

            public long getStart() {
                return start;
            }

            public int getTotalTimes() {
                return totalTimes;
            }

            public String getType() {
                return type;
            }

            public void setAward(int award) {
                this.award = award;
            }

            public void setCondition(int condition) {
                this.condition = condition;
            }

            public void setCondition_type(String condition_type) {
                this.condition_type = condition_type;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeftTimes(int leftTimes) {
                this.leftTimes = leftTimes;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public void setTotalTimes(int totalTimes) {
                this.totalTimes = totalTimes;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}

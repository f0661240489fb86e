/*
 * Holds a page of orders: a more flag and a list of entries, each with recipient, address parts,
 * logistics fields and its own list of ordered items. getStatusString turns a status code into a
 * label. Each entry's getAddr builds a display address by putting the province, city, area and
 * town in front when the stored address lacks them. Most fields are private behind getters and
 * setters, while some, such as status and controlled, are public.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListInfo implements Serializable {
    /**
     * Same table as OrderInfo.getStatusString: 0 to 6 pick their own label, and 7 or more fall
     * back to index 3, so status 8 yields the fourth label. A negative status throws
     * ArrayIndexOutOfBoundsException, so callers must pass zero or more, and a label change has to
     * be made in both places.
     */
    public static String getStatusString(int status) {
        String[] statusStrings = {"待发货", "待收货", "已完成", "问题件", "已重发", "已作废", "已取消"};
        int index = status >= 7 ? 3 : status;
        return statusStrings[index];
    }

    /**
     * Boolean flag exposed through isMore. Nothing in this class reads it.
     */
    private boolean more;
    private List<Orderlist> orderlist;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<Orderlist> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<Orderlist> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * One order entry. Address text is split across addr and four region fields, and only getAddr
     * combines them. The region getters return the raw values, which may be null.
     */
    public static class Orderlist implements Serializable {
        private String addr;
        private String area;
        private String city;
        private int count;
        private int modifyAddress;

        private String province;
        private String town;
        private List<OrderDolls> orderDolls;
        private int orderType;
        private int payType;
        private String phone;
        private String price;
        private String reSubmitId;
        //融合订单id
        public String relatedOrderId;
        //发货 物流码
        private String sendCode;
        //订单id
        private String sendId;

        private String sendName;
        /**
         * Public and also wrapped by getStatus and setStatus, so direct writes and setter writes
         * reach the same field.
         */
        public int status;
        //不影响售后用的id
        private String submitId;
        private String toname;
        //控制按钮的设置
        private int showLogistic;

        //1 不可以 null或空串 可以
        public String controlled;
        /**
         * Public string kept beside controlled. No method in this class reads either one.
         */
        public String controlledColor;

        /**
         * Never returns null. A null addr is treated as empty, and the joined region prefix goes
         * in front only when the address does not already contain it. With prefix ABCD, addr "Road
         * 5" becomes "ABCDRoad 5", while "ABCD Road 5" comes back unchanged. When all four region
         * parts are null the prefix is empty, which every string contains, so addr is returned as
         * is.
         */
        public String getAddr() {
            String address = addr == null ? "" : addr;
            // A null part is joined as empty text. Example: province "A", city
            // "B", area "C" and town "D" give "ABCD".
            final String proCityDirTown = String.format("%s%s%s%s", province == null ? "" : province,
                    city == null ? "" : city, area == null ? "" : area, town == null ? "" : town);
            // A contains check, not startsWith, so the prefix found anywhere in addr counts as
            // already present.
            if (!address.contains(proCityDirTown)) {
                return proCityDirTown + address;
            }
            return address;

        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }


        public int getCount() {
            return count;
        }

        public int getModifyAddress() {
            return modifyAddress;
        }

        public List<OrderDolls> getOrderDolls() {
            return orderDolls;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayType() {
            return payType;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public String getProvince() {
            return province;
        }

        public String getReSubmitId() {
            return reSubmitId;
        }

        public String getSendCode() {
            return sendCode;
        }

        public String getSendId() {
            return sendId;
        }

        public String getSendName() {
            return sendName;
        }

        public int getShowLogistic() {
            return showLogistic;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitId() {
            return submitId;
        }

        public String getToname() {
            return toname;
        }

        public String getTown() {
            return town;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setModifyAddress(int modifyAddress) {
            this.modifyAddress = modifyAddress;
        }

        public void setOrderDolls(List<OrderDolls> orderDolls) {
            this.orderDolls = orderDolls;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setReSubmitId(String reSubmitId) {
            this.reSubmitId = reSubmitId;
        }

        public void setSendCode(String sendCode) {
            this.sendCode = sendCode;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public void setShowLogistic(int showLogistic) {
            this.showLogistic = showLogistic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubmitId(String submitId) {
            this.submitId = submitId;
        }

        public void setToname(String toname) {
            this.toname = toname;
        }

        public void setTown(String town) {
            this.town = town;
        }

        /**
         * Item type for this list. It is separate from OrderInfo.OrderDolls, keeps count, dollId,
         * goodsType, image and name private behind accessors, and does not implement Cloneable.
         */
        public static class OrderDolls implements Serializable {
            private int count;
            /**
             * 货物id
             */
            private int dollId;
            private int goodsType;
            /**
             * 对应商品图片地址
             */
            private String image;
            /**
             * 货物名称
             */
            private String name;
            /**
             * Public with no accessors, unlike the private fields above.
             */
            public long sendTime;
            //0 表示强制兑换  1表示非强制兑换
            public int exchangeButton;
            public int storageStatus;//是否入库成功

            public int getCount() {
                return count;
            }

            public int getDollId() {
                return dollId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setDollId(int dollId) {
                this.dollId = dollId;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

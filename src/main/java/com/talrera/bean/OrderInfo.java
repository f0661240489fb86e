/*
 * Holds one order's price, recipient, shipping and status details and its ordered items.
 * getStatusString maps a status code to a label, and items can be cloned.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

    public double price;
    public List<OrderDolls> orderDolls;
    public String toname;
    public String addr;
    public String phone;

    public String sendName;//物流名
    public String sendCode;//物流码
    public int count;

    public int modifyAddress;//改地址 1表示可以
    public String controlled;//有值则不能改地址
    public String priceStr;
    public String returnPriceStr;
    public int status;
    public String sendId;
    public String reSubmitId;
    public String submitId;
    //综合邮券id
    public String relatedOrderId;

    public int orderType;//0:普通配送 1:极速配送

    public int showLogistic;//是否显示物流  1:显示

    public long addrTime;

    public String acceptTime;
    public String logisticsInfo;
    public int payType;

    public String statusExplain;

    public long sendTime;
    public int goodsType;

    /**
     * Codes 0 to 6 pick their own label, and 7 or more fall back to index 3: 2 gives the third
     * label, 9 the fourth. A negative status throws ArrayIndexOutOfBoundsException.
     */
    public static String getStatusString(int status) {
        String[] statusStrings = {"待发货", "待收货", "已完成", "问题件", "已重发", "已作废", "已取消"};
        int index = status >= 7 ? 3 : status;
        return statusStrings[index];
    }

    public static class OrderDolls implements Serializable, Cloneable {
        public String name;
        public int count;
        public String image;
        public String orderId;
        public String[] orderIds;
        public int dollId;
        public int afterSalesStatus;
        //售后的订单id
        public String afterSalesOrderSn = "";
        public int exchangeButton;
        public String exchangeTips;
        public int afterSalesFromType;//订单详情：1; 订单列表：2;
        public long sendTime;
        public int goodsType;
        public int storageStatus;

        /**
         * Shallow copy through Object.clone, allowed because the class is Cloneable. The orderIds
         * array is shared, so writing into it on the copy also changes the original.
         */
        @Override
        public OrderDolls clone() throws CloneNotSupportedException {
            return (OrderDolls) super.clone();
        }
    }
}

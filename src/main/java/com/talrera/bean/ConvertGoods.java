/*
 * A mutable holder filled through its setters, whose snake_case names mirror the JSON keys it is
 * sent with.
 */
package com.talrera.bean;

/**
 * One doll to exchange, sent as JSON (doll_id, order_id, plan_id, setting_id).
 */
public class ConvertGoods {
    private String doll_id;
    private String order_id;
    /**
     * plan_id and setting_id are ints, so unset ones are 0, while the two String ids stay null.
     */
    private int plan_id;
    private int setting_id;

    public String getDoll_id() {
        return doll_id;
    }

    public void setDoll_id(String doll_id) {
        this.doll_id = doll_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public int getSetting_id() {
        return setting_id;
    }

    public void setSetting_id(int setting_id) {
        this.setting_id = setting_id;
    }
}

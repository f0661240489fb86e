/*
 * Holds one lipstick item's data as private fields behind plain getters and setters, with no
 * checks or conversion in any accessor.
 */
package com.talrera.bean.lipstick;

public class LipstickMainInfo {

    private int amount;// 数量
    private String id;// 唯一标识
    private String lipstick_icon;// 图标
    private String lipstick_name;// 口红名称
    private String marketingIcon;// 营销标识图片
    private float shop_price;// 价格，单位：娃币
    /**
     * Plain int with no meaning fixed here; it stays 0 until setStatus is called.
     */
    private int status;

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getLipstick_icon() {
        return lipstick_icon;
    }

    public String getLipstick_name() {
        return lipstick_name;
    }

    /**
     * This accessor pair is named MarkeIcon but reads and writes marketingIcon, so the bean
     * property name and the field name differ.
     */
    public String getMarkeIcon() {
        return marketingIcon;
    }

    public float getShop_price() {
        return shop_price;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLipstick_icon(String lipstick_icon) {
        this.lipstick_icon = lipstick_icon;
    }

    public void setLipstick_name(String lipstick_name) {
        this.lipstick_name = lipstick_name;
    }

    public void setMarkeIcon(String marketingIcon) {
        this.marketingIcon = marketingIcon;
    }

    public void setShop_price(float shop_price) {
        this.shop_price = shop_price;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Serializable entry with a type id, icon, name and description, where several accessors use names
 * that differ from the fields they touch.
 */
package com.talrera.bean;

import java.io.Serializable;

public class DollTypeItemInfo implements Serializable {
    private String dollType;
    private String icon;
    private String name;
    private String desc;

    public DollTypeItemInfo() {
    }

    /**
     * Takes name before icon, unlike the field order, and leaves desc null until setDesc is
     * called.
     */
    public DollTypeItemInfo(String dollType, String name, String icon) {
        this.dollType = dollType;
        this.name = name;
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getDollType() {
        return dollType;
    }

    public String getTypeIcon() {
        return icon;
    }

    public String getTypeName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDollType(String doll_type) {
        this.dollType = doll_type;
    }

    public void setTypeIcon(String icon) {
        this.icon = icon;
    }

    public void setTypeName(String type_name) {
        this.name = type_name;
    }
}

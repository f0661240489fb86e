package com.talrera.bean.lipstick;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A module of the lipstick home page. Its item type (1 one item, 2 rows of three/two, 3 empty) and
 * row counts are set by the page from the number of items.
 */
public class LipstickMainModuleInfo implements MultiItemEntity {
    private String module_name;
    private String module_title;
    private List<LipstickMainInfo> lipstickInfos;
    private int itemType;
    private int threeStyleNum;
    private int twoStyleNum;
    /** Set once the module's view has been filled. */
    public boolean notNeedFlush;

    public String getModule_name() {
        return module_name;
    }

    public String getModule_title() {
        return module_title;
    }

    public List<LipstickMainInfo> getLipstickInfos() {
        return lipstickInfos;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getThreeStyleNum() {
        return threeStyleNum;
    }

    public void setThreeStyleNum(int threeStyleNum) {
        this.threeStyleNum = threeStyleNum;
    }

    public int getTwoStyleNum() {
        return twoStyleNum;
    }

    public void setTwoStyleNum(int twoStyleNum) {
        this.twoStyleNum = twoStyleNum;
    }
}

package com.talrera.bean;

import java.io.Serializable;

public class NewUserSignReturnBean implements Serializable {
    /**
     * buttonLink :
     * rewardBi : 11.5
     * rewardDesc1 : 一键闪电抓卡 ×2
     * button : 点此去抓娃娃
     * rewardDesc2 : 新手翻倍卡 ×1
     */

    public String buttonLink;
    /**
     * rewardBi is a string here too, as in NewUserSignBean.ListBean.
     */
    public String rewardBi;
    public String rewardDesc1;
    public String button;
    public String rewardDesc2;
}

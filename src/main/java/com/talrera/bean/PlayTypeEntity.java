package com.talrera.bean;

/**
 * 参数:    bigGuideImg	succ	大玩法引导图
 *        describe	succ	总的文描
 *        smallGuideImg	succ	描述引导（小图）
 *        playTypeId	succ	玩法类型
 */

public class PlayTypeEntity {
    public String smallGuideImg;
    /**
     * playTypeId is the only numeric field; the rest are strings.
     */
    public int playTypeId;
    public String describe;
    public String bigGuideImg;

}

/*
 * Holds the single points count returned after giving up a keep.
 */
package com.talrera.bean.wwjlive;

public class GiveUpKeepEntity {
    //获取积分—放弃保留结果
    public int subscribeNum; // 积分数量
}

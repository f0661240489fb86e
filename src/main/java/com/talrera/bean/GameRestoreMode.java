package com.talrera.bean;

/**
 * 用户的游戏恢复模型,当用户点击规则的时候,马上拉取服务器的状态
 */
public class GameRestoreMode {

    /**
     * dollId : 4
     * dollName : YDDJ
     * orderId : 279107751155116116
     * roomId : 10000102
     * machineId : 3
     * status : 2
     */

    public String dollId;
    public String dollName;
    public String orderId;
    /**
     * Int code from 1 to 5 as listed in the comment. Other values have no meaning given here.
     */
    public int status;//状态", "1=抓"拉"2=下""娃娃 3=抓中"", 4=抓失""败，5=结束抓取事"务'

    public String machineId;
    public String roomId;
    public String flow;
    public int holdMachineType;//娃机预约，0：本地娃娃，1：新娃娃
    /**
     * A long with no unit fixed in this class.
     */
    public long leftTime;//最大预约时间
    public int subscribeRank;//当前预约排名
}

/*
 * Holds one page of lottery entries plus a more flag. Each LotteryInfo tracks currentCount against
 * targetCount and lists LotteryVo items.
 */
package com.talrera.bean;

import java.util.List;

public class ZzShangBean {

    public List<LotteryInfo> lotteryList;
    public boolean more;

    public static class LotteryInfo {

        public String lotteryId;
        public String price;
        public String lotteryName;//组合名称
        public String lotteryTheme;
        public int level;//抓中娃娃等级 1:小学  2:中学 3:大学
        public int status; // 抽奖状态 0:抽奖中，1:抽奖成功（已补货，等待后台发货）  2：抽奖失败（已退币到用户账户）
        public String lastPicture;//最终奖品图片
        public int currentCount;//已抓娃娃数量
        public int targetCount;//目标娃娃数量

        /**
         * Each LotteryVo repeats the level, status and count fields, tracked per doll rather than
         * per lottery.
         */
        public List<LotteryVo> lotteryDollVos;

        public static class LotteryVo {
            public int dollId;
            public String icon;
            public int status; // 0:未抓中（未抓或人工处理）  1:已抓中
            public int level;
            public int currentCount;
            public int targetCount;
        }
    }
}

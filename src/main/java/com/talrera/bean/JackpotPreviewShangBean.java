/*
 * Wraps a list of lottery entries, each with icon, name, ids, themeNumber and themeCount.
 */
package com.talrera.bean;

import java.util.List;

/**
 * @description 类描述 赏页面
 */
public class JackpotPreviewShangBean {

    public List<JpLotteryInfo> list;

    /**
     * Static nested, so entries can be built without a wrapper instance.
     */
    public static class JpLotteryInfo {
        public String icon;
        /**
         * 奖池名称
         */
        public String name;
        /**
         * 2 表示总的数量
         */
        public int themeCount;
        public String lotteryId;
        public String roomId;
        public int themeNumber;


    }
}

/*
 * Wraps a list of recommended lottery entries, each with a picture, identifiers, name, theme
 * number and room id.
 */
package com.talrera.bean;

import java.util.List;

public class ZzShangRecommendBean {

    public List<RecommendInfo> list;

    public static class RecommendInfo {
        public String picture;
        public String lotteryId;
        public String lotteryName;
        public String themeNumber; //显示房间号
        public String roomId;
    }
}

/*
 * Holds a list of entries, each with a link, an int activityId, an icon and a desc. Both types
 * implement Serializable, so entries serialize together with the wrapper.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 首页图标
 */
public class HomeIconInfo implements Serializable {

    public List<HomeIcon> list;

    public static class HomeIcon implements Serializable {

        public String link;

        public int activityId;
        public String icon;
        public String desc;
    }
}

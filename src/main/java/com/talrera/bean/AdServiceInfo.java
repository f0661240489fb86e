/*
 * Holds three lists that share one inner entry type, each entry giving an id, text, several
 * images, two titles and a link.
 */
package com.talrera.bean;

import java.util.List;

public class AdServiceInfo {
    public List<AdServiceInnerInfo> adList;
    public List<AdServiceInnerInfo> floatList;
    public List<AdServiceInnerInfo> popUpList;
    public static class AdServiceInnerInfo {
        public String id;
        public String adImage;
        public String adText;
        public String topTitle;
        public String topSubtitle;
        public String link;
        public String adBigImage;
    }
}

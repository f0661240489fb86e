package com.talrera.bean;

import java.util.List;

/**
 * Recent catches of all players, for the home marquee.
 */
public class GlobalNoticeData {
    public List<GloBalInfo> list;

    public static class GloBalInfo {
        public String avatar;
        public String dollId;
        public String dollName;
        public String nick;
        public String roomId;
    }
}

package com.talrera.bean.wwjlive;

import java.util.List;

/**
 * Who is watching a room: the count and the first users.
 */
public class AudienceBaseInfo {
    private int audience;
    private List<AudienceUser> list;

    public int getAudience() {
        return audience;
    }

    public List<AudienceUser> getList() {
        return list;
    }

    public static class AudienceUser {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}

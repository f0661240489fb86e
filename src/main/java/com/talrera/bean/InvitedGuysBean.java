/*
 * Holds a list of invited-friend entries and a more flag. Each entry carries icon, nick and
 * username strings and a long inviteTime.
 */
package com.talrera.bean;

import java.util.List;

public class InvitedGuysBean {

    private List<FriendsBean> list;
    private boolean          more;

    /**
     * Returns the stored list itself, which is null if setList was never called.
     */
    public List<FriendsBean> getList() { return list; }

    public boolean isMore() { return more; }

    public void setList(List<FriendsBean> list) { this.list = list; }

    public void setMore(boolean more) { this.more = more; }

    public static class FriendsBean {

        private String icon;
        /**
         * A long whose unit this class does not fix. Callers decide how to read and format it.
         */
        private long   inviteTime;
        private String nick;
        private String username;

        public String getIcon() { return icon; }

        public long getInviteTime() { return inviteTime; }

        public String getNick() { return nick; }

        public String getUsername() { return username; }

        public void setIcon(String icon) { this.icon = icon; }

        public void setInviteTime(long inviteTime) { this.inviteTime = inviteTime; }

        public void setNick(String nick) { this.nick = nick; }

        public void setUsername(String username) { this.username = username; }
    }
}

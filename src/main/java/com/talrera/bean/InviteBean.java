/*
 * Holds invite progress: an award text, next coupon and invite counters, a success count, counts
 * and boolean states for the WeChat circle and friend channels, and a list of invited entries.
 * Every field is private with a plain getter and setter. No method computes or checks anything.
 */
package com.talrera.bean;

import java.util.List;

public class InviteBean {
    /**
     * Kept as String, like successNum and the two WeChat counts, while nextCoupon and
     * nextInviteNum are int. Code that compares or adds them must parse the string ones first.
     */
    private String inviteAward;
    /**
     * Null until setList is called. getList returns this same reference, so callers share the list
     * and any change they make to it shows here.
     */
    private List<InviteList> list;
    private int nextCoupon;
    private int nextInviteNum;
    private String successNum;
    private String weChatCircleNum;
    /**
     * The boolean fields get is-prefixed getters (isWeChatCircleState, isWeChatFriendState) rather
     * than get-prefixed ones.
     */
    private boolean weChatCircleState;
    private String weChatFriendNum;
    private boolean weChatFriendState;

    public String getInviteAward() {
        return inviteAward;
    }

    public List<InviteList> getList() {
        return list;
    }

    public int getNextCoupon() {
        return nextCoupon;
    }

    public int getNextInviteNum() {
        return nextInviteNum;
    }

    public String getSuccessNum() {
        return successNum;
    }

    public String getWeChatCircleNum() {
        return weChatCircleNum;
    }

    public String getWeChatFriendNum() {
        return weChatFriendNum;
    }

    public boolean isWeChatCircleState() {
        return weChatCircleState;
    }

    public boolean isWeChatFriendState() {
        return weChatFriendState;
    }

    public void setInviteAward(String inviteAward) {
        this.inviteAward = inviteAward;
    }

    public void setList(List<InviteList> list) {
        this.list = list;
    }

    public void setNextCoupon(int nextCoupon) {
        this.nextCoupon = nextCoupon;
    }

    public void setNextInviteNum(int nextInviteNum) {
        this.nextInviteNum = nextInviteNum;
    }

    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }

    public void setWeChatCircleNum(String weChatCircleNum) {
        this.weChatCircleNum = weChatCircleNum;
    }

    public void setWeChatCircleState(boolean weChatCircleState) {
        this.weChatCircleState = weChatCircleState;
    }

    public void setWeChatFriendNum(String weChatFriendNum) {
        this.weChatFriendNum = weChatFriendNum;
    }

    public void setWeChatFriendState(boolean weChatFriendState) {
        this.weChatFriendState = weChatFriendState;
    }

    /**
     * Static nested entry type with three string fields (icon, nick, result) and their accessors.
     * It can be created without an InviteBean instance.
     */
    public static class InviteList {
        private String icon;
        private String nick;
        private String result;

        public String getIcon() {
            return icon;
        }

        public String getNick() {
            return nick;
        }

        public String getResult() {
            return result;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}

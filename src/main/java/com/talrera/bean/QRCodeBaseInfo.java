/*
 * Extends BaseBean with one private data field holding invite details: award, coupon and invite
 * counters, invite code, picture, link and amount. Each is behind a getter and setter, and nothing
 * is computed.
 */
package com.talrera.bean;

public class QRCodeBaseInfo extends BaseBean {
    private QRCodeInfo data;

    public QRCodeInfo getData() {
        return data;
    }

    public void setData(QRCodeInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing QRCodeBaseInfo
     * and cannot exist without one. Code outside the class creates it with outer.new QRCodeInfo().
     */
    public class QRCodeInfo {
        /**
         * inviteAward : 3
         * nextCoupon : 3
         * nextInviteNum : 3
         * inviteCode : 777777
         * amount : 0
         */

        private String inviteAward;
        /**
         * nextCoupon and nextInviteNum are int, while inviteAward and amount are strings even
         * though the sample above shows numbers for them.
         */
        private int nextCoupon;
        private String invitePicture;
        private int nextInviteNum;
        private String inviteCode;
        private String inviteURL;
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getInviteAward() {
            return inviteAward;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInvitePicture() {
            return invitePicture;
        }

        public String getInviteURL() {
            return inviteURL;
        }

        public int getNextCoupon() {
            return nextCoupon;
        }

        public int getNextInviteNum() {
            return nextInviteNum;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setInviteAward(String inviteAward) {
            this.inviteAward = inviteAward;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setInvitePicture(String invitePicture) {
            this.invitePicture = invitePicture;
        }

        public void setInviteURL(String inviteURL) {
            this.inviteURL = inviteURL;
        }

        public void setNextCoupon(int nextCoupon) {
            this.nextCoupon = nextCoupon;
        }

        public void setNextInviteNum(int nextInviteNum) {
            this.nextInviteNum = nextInviteNum;
        }
    }
}

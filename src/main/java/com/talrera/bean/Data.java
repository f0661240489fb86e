package com.talrera.bean;

import java.io.Serializable;

/**
 * Serializable along with its nested SwitchData, so this whole object can be passed in a
 * serialized form.
 */
public class Data implements Serializable {

    /**
     * Defaults to "Android" unless the payload overrides it.
     */
    public String platform = "Android";
    public int yearEndDate = 1;  // 底部年终奖显示控制 0-隐藏 1-显示

    public String sessionId;
    public String userId;
    public boolean firstLogin;
    public String avatar;
    public String nick;
    public String phone;
    public String token;
    public boolean newUser;
    /**
     * Boolean, defaulting to true. The comment's 1 corresponds to true and 0 to false.
     */
    public boolean useNewStream = true;//是否使用新拉流地址，1分屏效果，0 单屏效果
    /**
     * Created eagerly, so a new instance never has a null switchData. A payload or a direct
     * assignment can still replace it with null.
     */
    public SwitchData switchData = new SwitchData();
    public boolean ownUser;
    public String downFrom;//历史渠道码
    public String amount;//用户余额(getpiece接口时)
    public long nowTime;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    /**
     * Returns Object although the field is a String, so callers must cast to use String methods.
     */
    public Object getPhone() {
        return phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Same as getPhone: declared Object over a String field.
     */
    public Object getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class SwitchData implements Serializable {
        public boolean youngPop;// 青少年弹框开关,
        public boolean audit; //小程序冲币入口是否展示，true是隐藏
        public String miniName;
        public boolean alipay; //支付宝控制开关 true：关闭
        /**
         * Defaults to 0, the all-enabled case in the comment.
         */
        public int zfbType = 0;  //0：全部开启 1：单机屏关闭 2：拉流顶框关闭  3：拉流mini关闭
        public boolean customerService; //客服开关
        public int wechatPay;          //微信支付开关 1 开启
        public int popFoldWechat;      //公众号二维码 开启开关 0：关闭 1：开启
        public int firstPopFoldWechat; //首次法币冲公众号二维开启开关 0：关闭 1：开启
        public boolean needHideNickSwitch; //控制手机号码和用户名不隐藏的开关 true:不隐藏
        /**
         * 0 means off. Values of 2 or more give the consecutive count.
         */
        public int consecutiveCount;   //连抓开关 0：关闭 >=2 开启，表示连续抓取次数
        public boolean discountsPay;   //本金折扣开关 true:开启
        public int keepTipNum;//达到几连抓提示
        public String discountsDesc; //抓中后兑换积分
        public String mchId;//微信支付id
        public String payAppId;//自己公众号appid
        public String addressVersion;//版本号 默认""
        public String sensitiveWordVersion;//版本号 默认""
        public boolean userAppLock;//人气排行总榜 true显示
        /**
         * Defaults to 100. The comment expects a positive value.
         */
        public int gameRecordShowNum = 100;//娃娃游戏记录显示数量（gameRecordShowNum>0），10抓,20蛋，30积分兑换,40换货'
        public int defaultSelectedPayType;//1.微信 2.支付宝',

        public String clawGrabAlias;//抓取 别名 默认抓取
        public String guaranteedWinAlias;//稳赢 别名 默认稳赢
        public String guaranteedWinRuleDesc;//稳赢说明 规则
        public String guaranteedWinTipText;//必中提示措辞'
    }
}

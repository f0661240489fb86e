/*
 * Gathers account, device, push and app values from shared static state when constructed, then
 * flattens its public fields into a string map through toMap. App, MyConstants, MMKV and
 * MixPushManager must be set up before a LoginBean is created.
 */
package com.talrera.bean;

import com.leeyee.cwbl.R;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.util.APPUtils;
import com.shenzhen.push.MixPushManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoginBean {

    /**
     * Starts non-null, so toMap includes it unless code sets it to null.
     */
    public String loginType = "sysToken";

    public String openid;
    public String thirdType;
    public String thirdToken;
    public String loginToken;
    public String nickName;
    public String avatar;
    public String accessToken;
    public String ipv6;

    public String imei;

    public String pushToken;
    public String channelName;
    public String channelToken;
    public String requestId;
    public String appname;

    public String downFrom;
    public String version;

    public String platform;
    public String system;

    public LoginBean(){
        // When App.myAccount or its data is null, loginToken, nickName and avatar stay null and
        // toMap leaves them out.
        if (App.myAccount != null) {
            if (App.myAccount.data != null) {
                loginToken = App.myAccount.data.token;
                nickName = App.myAccount.data.nick;
                avatar = App.myAccount.data.avatar;
            }
        }

        ipv6 = App.ipv6;

        imei = MyConstants.IMEI;

        // Falls back to the empty default when the key is missing, so pushToken is never null
        // here.
        pushToken = MMKV.defaultMMKV().decodeString("message_red_dot", "");

        channelName = MixPushManager.getInstance().getPushType();
        channelToken = MixPushManager.getInstance().getPushToken();
        // The millisecond clock, an underscore, then the result of getRandomCharAndNumr(2). Two
        // beans built in the same millisecond differ only by that suffix.
        requestId = System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2);
        // App.mContext must already be set, because getString is called on it directly.
        appname = App.mContext.getString(R.string.hs);

        downFrom = App.downLoadUrl;
        version = App.curVersion;

        platform = "Android";
        system = App.system;
    }

    /**
     * getFields lists only public fields, including inherited public ones. New public fields are
     * therefore sent automatically and private ones never are. Null values are skipped and all
     * others are stored as their toString text. If reflection throws, the trace is printed and the
     * entries added so far are returned.
     */
    public HashMap<String,String> toMap(){
        Field[] fields = getClass().getFields();
        HashMap<String,String> map = new HashMap<>();
        try {
            for (Field field : fields) {
                final Object o = field.get(this);
                if(field.get(this) != null) {
                    map.put(field.getName(), o.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }
}

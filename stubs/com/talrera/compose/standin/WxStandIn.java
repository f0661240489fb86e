// Stand-in for the WeChat SDK's sign-in and share. Sign-in answers at once with a fixed local
// test identity; share answers "shared". Nothing leaves the machine.
package com.talrera.compose.standin;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ThirdPartyUser;

public class WxStandIn {
    /** The last thing shared, for test code to look at. */
    public static volatile ShareParams lastShare;

    public static ThirdPartyUser signIn() {
        ThirdPartyUser user = new ThirdPartyUser();
        user.openId = "test-openid-0001";
        user.unionId = "test-unionid-0001";
        user.accessToken = "test-access-token";
        user.nick = "测试用户";
        user.avatar = "";
        return user;
    }

    /** true = shared. */
    public static boolean share(ShareParams sp) {
        lastShare = sp;
        return true;
    }
}

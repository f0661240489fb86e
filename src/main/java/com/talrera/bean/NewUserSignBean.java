/*
 * Holds a serializable sign-in schedule: time left, sign id, a today value, a title and a list of
 * day entries.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class NewUserSignBean implements Serializable {
    /**
     * leftTime :
     * list : [{"rewardDesc1":"","rewardBi":"7.5","title":"第一天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"8.5","title":"第二天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"9.5","title":"第三天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"10.5","title":"第四天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"11.5","title":"第五天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"50.5","title":"第六天","status":0,"rewardDesc2":""},{"rewardDesc1":"","rewardBi":"100.5","title":"第七天","status":0,"rewardDesc2":""}]
     * signId : 8
     * today : 3
     * title : 签到赢百元！
     */

    /**
     * 剩余时期
     */

    public int leftTime;
    public String signId;
    public int today;

    public String title;
    public List<ListBean> list;

    /**
     * Non-static inner class. Each ListBean references its enclosing NewUserSignBean, cannot be
     * created without one, and serializing it also serializes that bean.
     */
    public class ListBean implements Serializable {
        /**
         * rewardDesc1 :
         * rewardBi : 7.5
         * title : 第一天
         * status : 0
         * rewardDesc2 :
         * 领取的状态  0未领取 1已领取
         */

        public String rewardDesc1;
        /**
         * Reward kept as text, so decimals such as 7.5 stay exact, but the value must be parsed
         * before any arithmetic.
         */
        public String rewardBi;
        public String title;
        public int status;
        public String rewardDesc2;

    }
}

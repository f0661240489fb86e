/*
 * Describes a user's doll inventory: counts, a paging flag, coupon data and a list of Dolls, each
 * with order, shipping and exchange details. Static status and source codes sit alongside two
 * static helpers that turn a status code into either a drawable resource or display text. Each
 * helper builds its own lookup array on every call and falls back to index 1 for codes outside
 * that array, so one code can resolve differently in the two helpers.
 */
package com.talrera.bean;

import com.google.gson.annotations.SerializedName;
import com.leeyee.cwbl.R;
import com.talrera.module.myinfo.userdolls.ExpressEntity;

import java.io.Serializable;
import java.util.List;

public class UserDollsEntity implements Serializable {

    /**
     * Status codes 0 to 7 as stored in Dolls.status. The helpers below map them to images and
     * text, and getStatusString also handles 8 and 13.
     */
    public final static int UnDeliver = 0;             // 待发货
    public final static int Delivered = 1;             // 待收货
    public final static int Notsigned = 2;             // 未签收
    public final static int Signed = 3;                // 已收货
    public final static int Problem = 4;               // 问题件
    public final static int RETRY = 5;                 // 已重发
    public final static int INVALID = 6;               // 已作废

    public final static int DEDUCTION = 7;               // 已抵扣物流费

    /**
     * Both helpers test these negative codes before any array is indexed, so they never reach the
     * bounds check.
     */
    public final static int Expired = -1;              // 已过期
    public final static int Guaka = -5;                // 待发奖

    /**
     * These source codes are not final, so any code can reassign them at runtime.
     */
    public static int ChargePresent = 31;//充送2
    public static int EnsurePresent = 30;//保底卡1
    public static int ActPresent = 33;//活动3
    public static int KefuPresent = 32;//客服赠送4
    public static int SignPresent = 34;//签到
    public static int Gashapon = 50;//扭蛋机
    public static int ChangeGoods = 35;//兑换


    public int dollAmount;
    public int totalCount;
    /**
     * Gson fills this from the JSON key dollList, not list.
     */
    @SerializedName("dollList")
    public List<UserDollsEntity.Dolls> list;
    public boolean more;
    public int couponCount;            //优惠劵数量
    public int mixDollCount;           // 1个合成娃娃数量

    /**
     * Expired returns its own resource before the array is built. Codes 0 to 3 index the
     * four-entry array directly. Every other value, including Guaka (-5) and codes 4 to 7, falls
     * back to index 1, the entry also used for Delivered. Example: status 5 fails 5 < 4, so it
     * returns statusDrawable[1].
     */
    public static int getStatusDrawable(int status) {
        if (status == Expired) {
            return R.drawable.uz;
        }

        final int[] statusDrawable = new int[]{
                R.drawable.vn,         // 0待发货
                R.drawable.v6,         // 1:待收货
                R.drawable.vd,         // 2:未签收
                R.drawable.lj,         // 3:已收货
        };

        if (status < 0 || status >= statusDrawable.length) {
            return statusDrawable[1];
        }
        return statusDrawable[status];
    }

    /**
     * Checks run in order: Guaka, Expired and 13 return fixed strings first. The remaining codes 0
     * to 9 index the ten-entry array, and anything else, such as -3 or 10, falls back to index 1.
     * Example: status 6 passes the range check and returns the seventh entry.
     */
    public static String getStatusString(int status) {
        if (status == Guaka) {
            return "待发奖";
        }

        if (status == Expired) {
            return "待选款";
        }

        if(status == 13){
            return "已消耗兑换指定商品";
        }

        final String[] statusStrings = new String[]{
                "寄存中",
                "待发货",
                "待收货",
                "已收货",
                "已兑换",
                "过期自动兑换",
                "已作废",
                "已过期",
                "问题件",
                "已重发",
        };
        // This remap runs before the range check, so code 8 never reads index 8. It reads index 2
        // instead, the same text as Notsigned.
        if (status == 8) status = Notsigned;
        if (status < 0 || status > statusStrings.length - 1) {
            return statusStrings[1];
        }
        return statusStrings[status];
    }

    /**
     * One inventory item. Gson maps the JSON keys image and name onto dollImage and dollName.
     */
    public static class Dolls implements Serializable {
        public String orderId;        //订单编号
        public String machineId;        //机器编号
        @SerializedName("image")
        public String dollImage; //娃娃图片
        public boolean boxChecked;    //是否选择了
        public String area;    //购买的区域
        public String addr;    //送货地址
        public long addrTime;
        @SerializedName("name")
        public String dollName; //娃娃名字
        public String toname;   //接收人
        public String phone;
        public String submitId;    //提交ID
        /**
         * Defaults to true, independently of boxChecked. The selection methods below change only
         * boxChecked, so enabling must be handled separately.
         */
        public boolean boxEnable = true;    //是否可以选取 没状态改框是默认没选，有状态选中时不可选了，所以要开启禁用开关
        //status 0未发 1已发 2未收货 3已经收货 -1:过期
        public int status; //状态
        public int source; // 1预售，2普通
        public String sendName; //快递公司名字
        public String sendId;    //快递公司id
        public float sendMoney; //快递公司邮费
        public String sendCode;    //物流单号
        public String dollId;    //娃娃ID
        @Deprecated
        public String comment;    //留言
        public long preSaleTime;    //发货时间
        public int roomId;    //房间号ID
        public long catchTime;    //抓取时间
        public long sendTime;
        public String catchId;
        public int aggregationCount;
        public int groupCount;//合成组数
        public String aggregationOrderId;
        public int isFreeDoll; // 是否是体验帖，如果是能免邮费1：是，0：否
        public String dollSuitDescript;//套装物品具体描述
        @Deprecated
        public long leftDateTime;//距离选款结束，发货的剩余时间
        public String chooseId;    // 盲盒娃娃id
        public String chooseName;  // 盲盒娃娃名字
        public int commitType;
        public int appendStatus;
        public int canSubmit;
        public int leftTime;
        public int stock;
        public int goodsType;
        public int  originalType;//原商品类别
        public String originalDesc;//原商品说明
        public int specialCategory;//指定商品类别
        @Deprecated
        public String exchangeDollDesc;//指定商品说明
        public String exchangeDollName;//指定商品名称
        @Deprecated
        public int overDay;//过期时间 小于100 单位为天，大于100，单位为小时
        public int exchangeButton;//大于0 代表 需要指定商品
        public int post_pay_type;//够币分享时候使用的标志，1代表已经付款
        public int storageStatus;//处于预售但已出货的状态 1承认已出货 0代表无
        public int return_bet;
        public int score;//背包中娃娃的推荐值
        public int exchange_score;
        public int supportSelect;//背包中娃娃是否支持筛选 1代表支持,0代表不支持

        /**
         * Only isFreeDoll == 1 counts as free. 0 and any unexpected code return false.
         */
        public boolean freeExpress() {
            return isFreeDoll == 1;
        }

        /**
         * isSelected and setSelected are aliases for boxChecked.
         */
        public boolean isSelected() {
            return boxChecked;
        }

        public void setSelected(boolean selected) {
            this.boxChecked = selected;
        }
    }

    /**
     * These fields belong to the outer entity, not to Dolls, despite their position after the
     * nested class.
     */
    public float price;
    public List<Integer> couponList; // 优惠券id列表

    public int maxCatchDollNum;//最大抓取数
    public int maxActivityDollNum;//最大参加活动数
    public int canSubmitCount;//可提交数
    public int noSubmitCount;//不可提交数
    public int count;//数量
    public List<ExpressEntity> expressConfList;//临时快递费率

}

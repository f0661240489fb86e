/*
 * Models a game result message that the Simple XML framework parses. The top level holds flow, the
 * remaining count and time, hit details, the extra reward and the open prize pools. Nested Hit,
 * GoodsLevel, ExtraDoll and LeftLotteryDoll map child elements, mostly from attributes. Every
 * annotated member is optional, so a missing value stays null, 0 or false, and strict = false lets
 * unknown elements and attributes pass.
 */
package com.talrera.bean.live;

import com.talrera.bean.ZzShangRecommendBean;
import com.talrera.bean.im.NameSpace;
import com.talrera.bean.other.FlipCardJCInfo;
import com.talrera.bean.wwjlive.GameStartSendIq;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 抓取结果
 */
@NameSpace(desc = "jabber:iq:doll:gameResult")
@Root(strict = false)
public class GameResultIq {

    /**
     * This field has no Simple XML annotation, and neither do recommendInfoList, pictureResult,
     * stage or isHttpResult, so the parse leaves these five at their defaults.
     */
    public FlipCardJCInfo flipCardResultVo;
    /**
     * Kept as text, unlike leftTime and the LeftLotteryDoll counts, which are parsed as ints.
     */
    @Element(required = false)
    public
    String leftCount;
    @Element(required = false)
    public int leftTime;
    @Element(required = false)
    public
    String flow;
    @Element(required = false)
    public
    GameStartSendIq.GuaranteeCatch guaranteeCatch;
    @Element(required = false)
    public
    Hit hit;
    public List<ZzShangRecommendBean.RecommendInfo> recommendInfoList;//推荐的商品

    /**
     * Parsed from a list element of LeftLotteryDoll entries; when the list is absent the field
     * stays null rather than empty.
     */
    @ElementList(required = false)
    public
    List<LeftLotteryDoll> leftLotteryDolls;
    //1:表示本次游戏已经支持翻牌, 2: 表示已经翻到铜框图片
    public int pictureResult;

    @Element(required = false)
    public ExtraDoll extraDoll;//额外的公仔
    public int stage;

    @Element(required = false)
    public boolean historyFloat;
    public boolean isHttpResult;


    @Override
    public String toString() {
        // Prints only flow and hit, so a logged result omits counts, time and rewards.
        return "GameResultIq{" + "flow='" + flow + '\'' + ", hit=" + hit + '}';
    }

    /**
     * Reads nearly everything from attributes of the hit element; goodsLevel is its one nested
     * element and is Serializable too, so a serialized Hit carries it.
     */
    @Root(strict = false)
    public static class Hit implements Serializable {

        @Attribute(required = false)
        public int resultCode;

        @Attribute(required = false)
        public boolean ret;

        @Attribute(required = false)
        public String userid;

        @Attribute(required = false)
        public String avatar;

        @Attribute(required = false)
        public String nick;

        @Attribute(required = false)
        public String roomid;

        @Attribute(required = false)
        public String dollicon;

        @Attribute(required = false)
        public int dollScore;

        @Attribute(required = false)
        public String dollname;

        @Attribute(required = false)
        public String dollId;

        @Attribute(required = false)
        public String catchType;

        @Element(required = false)
        public GoodsLevel goodsLevel;

        @Attribute(required = false)
        public String catchId;

        @Attribute(required = false)
        public int level;

        @Attribute(required = false)
        public int advanced;
        @Attribute(required = false)
        public String loRewName;

        //1. 铜 2. 银 3. 金 4.铂金 5.钻石 6.王冠 7.米老鼠(银色) 8.米老鼠(金色)；无法解析时返回 -1
        public int getCatchType() {
            // Any exception from the parse gives -1: null, "" and " 3" (leading space) all fail,
            // while "3" returns 3 and "-2" returns -2.
            try {
                return Integer.parseInt(catchType);
            } catch (Exception e) {
                return -1;
            }
        }
    }

    @Root(strict = false)
    public static class GoodsLevel implements Serializable {
        @Attribute(required = false)
        public String level;//1 带动画 0:不带动画
        @Attribute(required = false)
        public String cartoon;
        @Attribute(required = false)
        public String name;
        @Attribute(required = false)
        public String icon;
    }

    /**
     * An element made only of attributes; an absent rewardType or advanced reads as 0, which is
     * outside the listed rewardType codes.
     */
    @Root(strict = false)
    public static class ExtraDoll implements Serializable {
        @Attribute(required = false)
        public String dollId;//公仔id
        @Attribute(required = false)
        public int advanced;//进阶+：1或+：2
        @Attribute(required = false)
        public String dollName;//公仔名称
        @Attribute(required = false)
        public String dollImg;//公仔图片
        @Attribute(required = false)
        public String loRewName;
        @Attribute(required = false)
        public int rewardType;//1:公仔 2:戳戳币 3:体验券 4:礼品券 5: 经验卡 6:小表情 7:豆
        @Attribute(required = false)
        public String bgImg;
        @Attribute(required = false)
        public
        String fontColor;
    }

    /**
     * One prize pool entry per level; leftCount and targetCount are separate attributes, and
     * nothing here keeps leftCount at or below targetCount.
     */
    @Root(strict = false)
    public static class LeftLotteryDoll implements Serializable {
        @Attribute(required = false)
        public int level;//奖品级别
        @Attribute(required = false)
        public int leftCount;//剩余数量
        @Attribute(required = false)
        public int targetCount;//总数量
        @Attribute(required = false)
        public String probability;//中奖概率，非固定几率是文字显示
        @Attribute(required = false)
        public String icon;//奖品图标
    }

}

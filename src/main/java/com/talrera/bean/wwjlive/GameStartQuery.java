/*
 * Maps a game-start reply parsed with Simple XML. strict = false lets the parser skip elements and
 * attributes that have no matching field. Every field is optional, so a missing element leaves int
 * fields at 0 and reference fields, including the Integer leftTime, at null.
 */
package com.talrera.bean.wwjlive;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GameStartQuery {
	/**
	 * resultCode=2000时的code错误码大全	1001	内部处理异常，内部错误
	 1002	抓取失败，查找用户信息的时候机器不在线
	 1003	没有余额，帐户余额不足，引导用户去充值
	 1004	房间门未开启
	 1005	充值次数上限，充值次数上限，引导用户提现
	 1006	有待编辑提现的订单，有待编辑提现的订单，引导用户编辑
	 1007	没有待充值的订单
	 1008	不允许使用X权限下X机器
	 1009	做招待中，做招待中
	 1010	收取娃娃货币中，收取娃娃货币中
	 1011	不在用户结束时间内，不在用户结束时间内
	 1012	征聘中，征聘中
	 1013	机器准备失败，下X时机器启动中的倒计时失败
	 1014	坏抓次数已用尽
	 1015	强制提现金额小了，开奖失败
	 1016	其他用户正在游戏，开启下X时有其他用户正在游戏
	 ---配发时没有余额，配发娃娃币时如果当前用户没有余额，或其子帐户没有钱，或其父帐户没有钱
	 */
	/**
	 <ResultCode>0000</ResultCode>
	 <Result>Start</Result>
	 <Result>Fail</Result>
	 <RecvDollDollName>狗狗大冒险</RecvDollDollName>
	 */

	@Attribute(required = false)
	public String xmlns;

	/**
	 * changeDollId and changeRoomId are null whenever the reply has no such element.
	 */
	@Element(required = false)
	public String changeDollId;//更换娃娃id

	@Element(required = false)
	public String changeRoomId;//更换roomId

	@Element(required = false)
	public String amount;
	@SuppressWarnings("unused")
	@Element(required = false)
	public String flow;

	@Element(required = false)
	public String reverseMsg;//房间公告

	@Element(required = false)
	public String dollPrice;

	@Element(required = false)
	public String dollName;

	@Element(required = false)
	public int welfarePutDoll;//是否打开罚抓抓中即送

	@Element(required = false)
	public int onePutDoll; // 是否支持整倍翻倍机会

	/**
	 * The nested type is GameStartSendIq.GuaranteeCatch, so changes to that class alter how this
	 * element is read.
	 */
	@Element(required = false)
	public GameStartSendIq.GuaranteeCatch guaranteeCatch;//罚抓福利

	@Element(required = false)
	public int callMachineLeftTime;

	/**
	 * Boxed, so an absent element stays null; unboxing it without a check throws
	 * NullPointerException.
	 */
	@Element(required = false)
	public Integer leftTime;

	@Element(required = false)
	public String req;

	@Element(required = false)
	public int revive_amount; // 复活次数，从0开始
}

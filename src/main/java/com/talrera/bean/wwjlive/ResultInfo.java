/*
 * Holds one game result: code, doll name, left count, catch type, revive count, stage, extra and
 * lottery doll lists, left time and goods level. resultCode is an int, while leftCount and
 * catchType are strings.
 */
package com.talrera.bean.wwjlive;

import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.other.FlipCardJCInfo;

import java.util.List;

public class ResultInfo {
	/**
	 * resultCode : 0000
	 * dollName : 绒毛包子
	 * leftCount : 0
	 * catchType : 1
	 */

	public int resultCode;
	public String dollName;
	public String leftCount;
	public String catchType;
	public int reviveAmount; //复活次数

	/**
	 * 0超时  1抓取成功
	 */
	public int result;
	public FlipCardJCInfo flipCardResultVo;

	public int stage;
	/**
	 * The list fields stay null when a result carries none, so check them before iterating.
	 */
	public List<GameResultIq.ExtraDoll> dollList;
	public List<GameResultIq.LeftLotteryDoll> leftLotteryDolls;
	public int leftTime;
	public int pictureResult;
	public GameResultIq.GoodsLevel goodsLevel;
}

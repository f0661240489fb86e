/*
 * Describes one doll item with price, stock, trading, fragment and pre-sale data. Some fields are
 * private behind accessors and the rest are public. Only getGuaranteedDisplayPosition and
 * showScore do more than pass a field through.
 */
package com.talrera.bean.main;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 娃娃实体
 */
public class MainDolls implements Serializable {

	/**
	 * Amount and price are kept as strings, while score and the counts are ints.
	 */
	private String amount; // 数量
	/**
	 * Public and also behind getCatchType and setCatchType; both routes touch this same field.
	 */
	public int catchType; // 抓取类型
	private String dollId; // 娃娃id
	/**
	 * Its accessors are getDollName and setDollName, not getName.
	 */
	private String name; // 娃娃名称
	private String icon; // 娃娃图标
	private String isFree; // 是否包邮 1包邮
	private String marketingIcon; // 营销标识图片
	private String price; // 价格，单位：娃币
	public int tradingNum; // 交易次数
	private int score; // 价格，单位：积分
	/**
	 * Exposed as getTotal_trading_value and setTotal_trading_value, not by its own field name.
	 */
	private int totalTradingValue; // 累计交易额
	public List<String> avatar; // 交易头像
	public int canSubmit; // 当日是否可提交审核
	public int fragmentNum; // 碎片数量
	public int needNum; // 合成所需数量
	public int goodsScore; // 化阶等级
	public int totalStock; // 库存结余
	public int exchangeShowNum; // 抓取图片列表数量
	public int userFragmentNum; // 告诉当前用户,碎片目前数
	public long preSaleTime;
	public int preSale;//1预售   0非预售
	public long inStock; //现货
	/**
	 * Read only through showScore within this class.
	 */
	private int isScoreShow;// 1：代表有积分支付，0：没有积分支付
	public long secKillLeftTime;//秒杀剩余时间并且是秒杀商品的时候这个字段才有值
	public String playTitle;
	public int catchShowNum;
	public int originScore;

	private String guaranteedDisplayPosition;

	public String getGuaranteedDisplayPosition() {
		// Never returns null: null and "" both come back as "", and any other text is returned
		// unchanged.
		if (TextUtils.isEmpty(guaranteedDisplayPosition)) {
			return "";
		} else {
			return guaranteedDisplayPosition;
		}
	}

	public String getAmount() {
		return amount;
	}

	public int getCatchType() {
		return catchType;
	}

	public String getDollId() {
		return dollId;
	}

	public String getDollName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getIsFree() {
		return isFree;
	}

	public String getMarketingIcon() {
		return marketingIcon;
	}

	public String getPrice() {
		return price;
	}

	public int getScore() {
		return score;
	}

	public int getTotal_trading_value() {
		return totalTradingValue;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCatchType(int catchType) {
		this.catchType = catchType;
	}

	public void setDollId(String dollId) {
		this.dollId = dollId;
	}

	public void setDollName(String name) {
		this.name = name;
	}

	public void setGuaranteedDisplayPosition(String guaranteedDisplayPosition) {
		this.guaranteedDisplayPosition = guaranteedDisplayPosition;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public void setMarketingIcon(String marketingIcon) {
		this.marketingIcon = marketingIcon;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setTotal_trading_value(int totalTradingValue) {
		this.totalTradingValue = totalTradingValue;
	}

	public boolean showScore() {
		// Any positive value counts, so 1 and 2 give true while 0 and -1 give false.
		return isScoreShow > 0;
	}
}

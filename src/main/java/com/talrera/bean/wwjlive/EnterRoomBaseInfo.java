/*
 * Models the room-entry reply in three parts: the caller's own queue state (EnterSelf), the room
 * and its current player (EnterRoom), and a ChargeInfo, each reached through a plain getter and
 * setter on the outer class. EnterRoom repeats the mixed-doll rules of EnterRoomInfo.RoomInfo over
 * the same isMix, roomAutoSelect and roomSupportSelect values. Many EnterRoom fields keep
 * snake_case names such as game_sid and left_time beside camelCase ones, so both spellings must be
 * kept as they are.
 */
package com.talrera.bean.wwjlive;

import java.io.Serializable;
import java.util.List;

/**
 * Only EnterRoom implements Serializable; the outer object and EnterSelf do not.
 */
public class EnterRoomBaseInfo {
	/**
	 * All three parts stay null until their setters run.
	 */
	private EnterSelf self;
	private EnterRoom room;
	private ChargeInfo chargeInfo;

	public ChargeInfo getChargeInfo() {
		return chargeInfo;
	}

	public EnterRoom getRoom() {
		return room;
	}

	public EnterSelf getSelf() {
		return self;
	}

	public void setChargeInfo(ChargeInfo chargeInfo) {
		this.chargeInfo = chargeInfo;
	}

	public void setRoom(EnterRoom room) {
		this.room = room;
	}

	public void setSelf(EnterSelf self) {
		this.self = self;
	}

	/**
	 * EnterSelf is an inner, non-static class, so each instance holds a hidden reference to an
	 * enclosing EnterRoomBaseInfo and can only be created through one, as outer.new EnterSelf().
	 */
	public class EnterSelf{
		private String amount;
		/**
		 * rank and amount are kept as text; parse them before any numeric comparison.
		 */
		private String rank;
		private long nextUserTime;//（毫秒）
		private boolean nextUser;
		private boolean played;
		private boolean ordered;

		public String getAmount() {
			return amount;
		}

		public long getNextUserTime() {
			return nextUserTime;
		}

		public String getRank() {
			return rank;
		}

		public boolean isNextUser() {
			return nextUser;
		}

		public boolean isOrdered() {
			return ordered;
		}

		public boolean isPlayed() {
			return played;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setNextUser(boolean nextUser) {
			this.nextUser = nextUser;
		}

		public void setNextUserTime(long nextUserTime) {
			this.nextUserTime = nextUserTime;
		}

		public void setOrdered(boolean ordered) {
			this.ordered = ordered;
		}

		public void setPlayed(boolean played) {
			this.played = played;
		}

		public void setRank(String rank) {
			this.rank = rank;
		}
	}

	/**
	 * EnterRoom is a static nested class and keeps no reference to an EnterRoomBaseInfo.
	 * status is a String here, so compare it as text, not as the int status used in
	 * EnterRoomInfo.RoomUser.
	 */
	public static class EnterRoom implements Serializable {
		private String game_sid;
		private String sid1;
		private String sid2;

		private String id;
		private String machineId;
		private String status;

		private String username;
		private String nick;
		private String avatar;
		private String price;
		private String reserve;

		/**
		 * From here on, fields are public and read directly, while those above go through getters
		 * and setters.
		 */
		public int is_put_doll;
		public int left_time;

		public String doll_name;
		public String doll_id;

		public String icon;
		public String flow;

		/**
		 * 衣服分
		 */
		public int isMix;
		/**
		 * total_trading_value and current_trading_value are ints here; the matching RoomInfo
		 * fields use the camelCase names totalTradingValue and currentTradingValue.
		 */
		public int total_trading_value;
		public String gamingDollId;

		public int cameraSwitch;

		public int onePutDoll;

		public int callLeftTime;
		public int callLimitTime;

		public int catchType;

		public int score;

		public List<String> message;

		public String userAddrNotice;//地址瓶盖提醒
		public int current_trading_value;

		public int roomSupportSelect;
		public int roomAutoSelect;

		public int roomFirstCatchShareAwardNumber;//是否是分享房间

		public String sharePic;

		public int themeNumber;
		public int themeCount;

		public int mixCount;

		/**
		 * Same rule as RoomInfo.isMixDoll: isMix 1 plus either roomAutoSelect 0 or
		 * roomSupportSelect 1, so roomAutoSelect 0 alone is enough even when roomSupportSelect is
		 * 0.
		 */
		public boolean isMixDoll(){
			return isMix == 1 && (roomAutoSelect==0 ||roomSupportSelect == 1);
		}
		/**
		 * Implies isMixDoll, since it requires isMix 1 and roomAutoSelect 0.
		 */
		public boolean isShowMixDollGuide() {
			return isMix == 1 && roomAutoSelect == 0;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getGame_sid() {
			return game_sid;
		}

		public String getId() {
			return id;
		}

		public String getMachineId() {
			return machineId;
		}

		public String getNick() {
			return nick;
		}

		public String getPrice() {
			return price;
		}

		public String getReserve() {
			return reserve;
		}

		public String getSid1() {
			return sid1;
		}

		public String getSid2() {
			return sid2;
		}

		public String getStatus() {
			return status;
		}

		public String getUsername() {
			return username;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setGame_sid(String game_sid) {
			this.game_sid = game_sid;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMachineId(String machineId) {
			this.machineId = machineId;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setReserve(String reserve) {
			this.reserve = reserve;
		}

		public void setSid1(String sid1) {
			this.sid1 = sid1;
		}

		public void setSid2(String sid2) {
			this.sid2 = sid2;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}
}

/*
 * Holds themed groups of MainDolls plus a shared leftTime; each ThematicList carries an id, a
 * title, a slogen and a user type along with its cover dolls.
 */
package com.talrera.bean.main;

import java.io.Serializable;
import java.util.List;

public class MainTopicBean implements Serializable {
	/**
	 * Exposed as getThematicList and setThematicList; null until it is set.
	 */
	private List<ThematicList> list;
	public long leftTime;
	public List<ThematicList> getThematicList() {
		return list;
	}

	public void setThematicList(List<ThematicList> list) {
		this.list = list;
	}

	public static class ThematicList implements Serializable {
		/**
		 * Set through setCoverPicList, which stores the given list itself.
		 */
		private List<MainDolls> coverPicList;
		private String thematicId;
		private String title;
		public String slogen;
		public int userType;

		public List<MainDolls> getCoverPicList() {
			return coverPicList;
		}

		public String getThematicId() {
			return thematicId;
		}

		public String getTitle() {
			return title;
		}

		public void setCoverPicList(List<MainDolls> mdList) {
			this.coverPicList = mdList;
		}

		public void setThematicId(String id) {
			this.thematicId = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}

/*
 * Holds the splash-screen covers as a list of CoverLis entries, each with its display data and a
 * repeat interval.
 */
package com.talrera.bean.main;

import java.io.Serializable;
import java.util.List;

public class ADWelcomeBean {

	private static final long serialVersionUID = 4412413876346127759L;

	/**
	 * Static nested class, so it keeps no reference to an ADWelcomeBean.
	 */
	public static class CoverLis implements Serializable{
		private int coverId;
		private int hide;

		/**
		 * Starts at -1, the same value setTimeInterval stores for 0, so an unset interval and a
		 * zero interval read back alike.
		 */
		private long timeInterval = -1;
		private int leftTime;
		private String link;
		private String name;
		private String photos;// 视频开屏页的封面图
		private int shows;// 显示图片的时间（秒）
		private String video;// 视频地址

		public int getCoverId() {
			return coverId;
		}
		public int getHide() {
			return hide;
		}
		public int getLeftTime() {
			return leftTime;
		}
		public String getLink() {
			return link;
		}
		public String getName() {
			return name;
		}
		public String getPhotos() {
			return photos;
		}
		public int getShows() {
			return shows;
		}

		public long getTimeInterval(){
			return timeInterval;
		}
		public String getVideo() {
			return video;
		}
		public void setCoverId(int coverId) {
			this.coverId = coverId;
		}
		public void setHide(int hide) {
			this.hide = hide;
		}

		public void setTimeInterval(long time){
			// Only exactly 0 is remapped: setTimeInterval(0) stores -1, setTimeInterval(3600)
			// stores 3600, and a negative input such as -5 is kept unchanged.
			if(time == 0){
				// 这个开屏只能被显示一次
				this.timeInterval = -1;
			} else {
				this.timeInterval = time;
			}
		}

		public void setLeftTime(int leftTime) {
			this.leftTime = leftTime;
		}
		public void setLink(String link) {
			this.link = link;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setPhotos(String photos) {
			this.photos = photos;
		}
		public void setShows(int shows) {
			this.shows = shows;
		}
		public void setVideo(String video) {
			this.video = video;
		}

	}

	/**
	 * Null until setCoverList runs; the getter returns this same list object, so changes made
	 * through it show up here.
	 */
	private List<CoverLis> coverList;

	public List<CoverLis> getCoverList() {
		return coverList;
	}

	public void setCoverList(List<CoverLis> coverList) {
		this.coverList = coverList;
	}

}

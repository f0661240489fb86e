/*
 * Wraps the banner list; getList and setList read and write the banners field directly.
 */
package com.talrera.bean.main;

import java.util.ArrayList;

public class BannerBaseInfo {
	private ArrayList<BannerInfo> banners;

	public ArrayList<BannerInfo> getList() {
		return banners;
	}

	public void setList(ArrayList<BannerInfo> list) {
		this.banners = list;
	}
}

/*
 * Describes one hold-machine offer. Image, machine id and product id go through getters and
 * setters, while type, the per-channel images, zfbAward and isEndTime are public fields read
 * directly. It is Serializable, so it can be passed as a whole.
 */
package com.talrera.bean.wwjlive;

import java.io.Serializable;

public class NoviceHoldMachine implements Serializable {

	private String image;
	private String machineId;
	private String productId;
	/**
	 * 1. 单机, 2 多机
	 */
	public int type;

	public String smallImageWeiXin;
	public String smallImageAli;
	public String aliImage;
	public int zfbAward;

	public boolean isEndTime;

	public String getImage() {
		return image;
	}

	public String getMachineId() {
		return machineId;
	}

	public String getProductId() {
		return productId;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}

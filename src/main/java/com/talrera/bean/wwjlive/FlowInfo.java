/*
 * Holds one amount and flow pair as strings, read and written only through getters and setters.
 */
package com.talrera.bean.wwjlive;

public class FlowInfo {
	private String amount;
	private String flow;
	public String getAmount() {
		return amount;
	}
	public String getFlow() {
		return flow;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setFlow(String flow) {
		this.flow = flow;
	}
}

/*
 * Holds a list of MainDolls plus a public more flag; the list is null until it is set.
 */
package com.talrera.bean.main;

import java.util.List;

public class MainBaseDolls {
	private List<MainDolls> dolls;
	public boolean more;

	public List<MainDolls> getDolls() {
		return dolls;
	}

	public void setDolls(List<MainDolls> dolls) {
		this.dolls = dolls;
	}
}

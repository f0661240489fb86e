/*
 * Response holder with one featured GashaponBean, a list of them and the user's amount as a
 * string. All three fields start null, and each getter returns the stored reference without
 * copying.
 */
package com.talrera.bean;

import java.util.List;

public class GashaponList {
    private GashaponBean eggMachineInfo;
    private List<GashaponBean> eggMachineList;
    private String userAmount;

    public GashaponBean getEggMachineInfo() {
        return eggMachineInfo;
    }

    public List<GashaponBean> getEggMachineList() {
        return eggMachineList;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setEggMachineInfo(GashaponBean eggMachineInfo) {
        this.eggMachineInfo = eggMachineInfo;
    }

    public void setEggMachineList(List<GashaponBean> eggMachineList) {
        this.eggMachineList = eggMachineList;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

}

package com.talrera.bean;

/**
 * Result of one gashapon turn: the prize, the balance after it, and the machine.
 */
public class GashaponAwardInfo {
    public GashaponAward resultAward;
    public String userAmount;
    private GashaponBean eggMachineInfo;

    public String getUserAmount() {
        return userAmount;
    }

    public GashaponBean getEggMachineInfo() {
        return eggMachineInfo;
    }

    public static class GashaponAward {
        public String awardDesc;
        public String awardIcon;
        /** "none" (or empty) = no prize. */
        public String awardType;
    }
}

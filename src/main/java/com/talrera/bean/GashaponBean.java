/*
 * Describes a machine read-only, with getters and no setters, so only deserialization fills it; it
 * and Inner are Serializable, so a machine serializes whole with its prizes.
 */
package com.talrera.bean;

import java.io.Serializable;

import java.util.List;

/**
 * A gashapon machine: its title, the coins a turn costs and the prizes it holds.
 */
public class GashaponBean implements Serializable {
    private String title;
    private int playCoin;
    private List<Inner> awardInfos;

    public String getTitle() {
        return title;
    }

    public int getPlayCoin() {
        return playCoin;
    }

    public List<Inner> getAwardInfos() {
        return awardInfos;
    }

    /**
     * One prize; it stays Serializable because the outer list of prizes is serialized with the
     * machine.
     */
    public static class Inner implements Serializable {
        private String icon;
        private String awardDesc;
        private String awardType;

        public String getIcon() {
            return icon;
        }

        public String getAwardDesc() {
            return awardDesc;
        }

        public String getAwardType() {
            return awardType;
        }
    }
}

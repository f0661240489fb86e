/*
 * Holds a settingId and a list of exchange plan Beans. Each Bean keeps private fields behind
 * getters and setters and adds public planType, selected and settingId fields, the last sharing
 * its name with the outer field with nothing in this class linking the two.
 */
package com.talrera.bean;

import java.util.List;

public class ExchangePlan {

    /**
     * settingId : 5
     * plans : [{"planId":9,"excDollId":2,"excDollName":"帐篷(粉色）","imgShowIndex":0,"excDollIcon":"https://www.baidu.com/img/bd_logo1.png","extraComStr":"5"},{"planId":10,"excDollId":2,"excDollName":"帐篷(粉色）","imgShowIndex":0,"excDollIcon":"https://www.baidu.com/img/bd_logo1.png","extraComStr":"5"}]
     */

    private int settingId;
    /**
     * planId : 9
     * excDollId : 2
     * excDollName : 帐篷(粉色）
     * imgShowIndex : 0
     * excDollIcon : https://www.baidu.com/img/bd_logo1.png
     * extraComStr : 5
     */

    private List<Bean> plans;

    /**
     * Returns the stored list itself, which is null until setPlans runs.
     */
    public List<Bean> getPlans() {
        return plans;
    }

    public int getSettingId() {
        return settingId;
    }

    public void setPlans(List<Bean> plans) {
        this.plans = plans;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    /**
     * One plan option; among its public fields only selected also has accessors.
     */
    public static class Bean {
        private int planId;
        private String excDollId;
        private String excDollName;
        /**
         * Reads 0 when never set, the same value both example plans carry.
         */
        private int imgShowIndex;
        private String excDollIcon;
        private String extraComStr;
        /**
         * 0 普通换货 1庄园换货
         */
        public String planType;
        /**
         * Starts false, so a new plan is unselected until setSelected(true) is called.
         */
        public boolean selected;
        /**
         * Separate from ExchangePlan.settingId; nothing in this class copies one into the other.
         */
        public int settingId;

        public String getExcDollIcon() {
            return excDollIcon;
        }

        public String getExcDollId() {
            return excDollId;
        }

        public String getExcDollName() {
            return excDollName;
        }

        /**
         * extraComStr is held as text, so the example value 5 arrives as a string rather than a
         * number.
         */
        public String getExtraComStr() {
            return extraComStr;
        }

        public int getImgShowIndex() {
            return imgShowIndex;
        }

        public int getPlanId() {
            return planId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setExcDollIcon(String excDollIcon) {
            this.excDollIcon = excDollIcon;
        }

        public void setExcDollId(String excDollId) {
            this.excDollId = excDollId;
        }

        public void setExcDollName(String excDollName) {
            this.excDollName = excDollName;
        }

        public void setExtraComStr(String extraComStr) {
            this.extraComStr = extraComStr;
        }

        public void setImgShowIndex(int imgShowIndex) {
            this.imgShowIndex = imgShowIndex;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

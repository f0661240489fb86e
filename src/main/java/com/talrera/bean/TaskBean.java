/*
 * Holds the three groups of tasks (daily, growth and weekly) as lists of TaskList items, each read
 * and written through plain accessors. No list is initialized, so each getter returns null until
 * its setter runs, and nothing copies or checks the lists. Each TaskList keeps its progress as
 * current against target and an int status, which drives the label, enabled and finished checks.
 */
package com.talrera.bean;

import java.util.List;

public class TaskBean {

    private List<TaskList> dailyTasks;
    private List<TaskList> growthTasks;
    private List<TaskList> weeklyTasks;

    public List<TaskList> getDailyTasks() {
        return dailyTasks;
    }

    public List<TaskList> getGrowthTasks() {
        return growthTasks;
    }

    public List<TaskList> getWeeklyTasks() {
        return weeklyTasks;
    }

    public void setDailyTasks(List<TaskList> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public void setGrowthTasks(List<TaskList> growthTasks) {
        this.growthTasks = growthTasks;
    }

    public void setWeeklyTasks(List<TaskList> weeklyTasks) {
        this.weeklyTasks = weeklyTasks;
    }

    /**
     * One task entry. current and target are stored as doubles, and no progress ratio is computed
     * here. The three derived methods below read only status.
     */
    public static class TaskList {
        private double current;
        private String enumType;
        private String icon;
        private String link;
        private String name;
        private String receiveRewardId;
        private String rewardDesc;
        private int status;
        private double target;
        private String taskId;

        public double getCurrent() {
            return current;
        }

        public String getEnumType() {
            return enumType;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getReceiveRewardId() {
            return receiveRewardId;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        /**
         * Each of the codes 0, 1 and 2 gets its own fixed label. Any other value, including 3 and
         * unknown codes, yields an empty string rather than null, so callers should not assume the
         * text is non-empty.
         */
        public String getStateDescribe() {
            return status == 0 ? "去完成" : status == 1 ? "领取" : status == 2 ? "已领取" : "";
        }

        public int getStatus() {
            return status;
        }

        public double getTarget() {
            return target;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setCurrent(double current) {
            this.current = current;
        }

        public void setEnumType(String enumType) {
            this.enumType = enumType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReceiveRewardId(String receiveRewardId) {
            this.receiveRewardId = receiveRewardId;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTarget(double target) {
            this.target = target;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * Only status 3 disables a task. Codes 0, 1 and 2, and any unexpected value such as 7 or
         * -1, all count as enabled.
         */
        public boolean taskEnabled() {
            return status != 3;
        }

        /**
         * True only for status 1, the code labelled for claiming. Status 2 returns false even
         * though it follows 1, so finished here does not mean finished or claimed.
         */
        public boolean taskFinished() {
            return status == 1;
        }
    }
}

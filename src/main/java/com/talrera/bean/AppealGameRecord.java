/*
 * Public-field record of one game under appeal: item, machine and game ids, status, time and
 * appeal texts.
 */
package com.talrera.bean;

public class AppealGameRecord {
    public long time;
    public String dollId;
    public String dollName;
    public String icon;
    public int status;
    public String machineId;
    public String gameId;
    public String appealUserRemark;
    public String appealReason;
    public String fileIds;
    public String selectedId;

}

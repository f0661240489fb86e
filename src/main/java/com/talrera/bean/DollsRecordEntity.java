package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's game records, with the appeals left and an ad.
 */
public class DollsRecordEntity {
    private List<PlayListBean> list;
    /** Appeals the user may still file. */
    public int leftNum;
    public boolean more;
    public List<AdServiceInfo.AdServiceInnerInfo> adList;

    public List<PlayListBean> getList() {
        return list;
    }

    public static class PlayListBean implements Serializable {
        private String dollName;
        private String icon;
        private String gameId;
        private String machine_id;
        /** -2, -1, 0 lost, 1 caught ... */
        private int result;
        /** > 0: an appeal state. */
        private int status;
        /** Epoch seconds. */
        private String startTime;

        public String getDollName() {
            return dollName;
        }

        public String getIcon() {
            return icon;
        }

        public String getGameId() {
            return gameId;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public int getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}

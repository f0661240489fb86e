package com.talrera.bean.dolls;

import java.util.List;

/**
 * Recent catches of a doll.
 */
public class DollsCatchRecordEntity {
    public List<CatchRecords> list;

    public static class CatchRecords {
        public String avatar;
        public String name;
        public String username;
        public String dollName;
        /** When it was caught, epoch milliseconds. */
        public long startTime;
    }
}

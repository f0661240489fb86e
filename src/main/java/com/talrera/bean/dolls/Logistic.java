/*
 * A parcel tracking list; each Bean is one stop with its station text and its time, both read-only
 * strings.
 */
package com.talrera.bean.dolls;

import java.util.List;

/**
 * The tracking steps of a parcel, newest first.
 */
public class Logistic {
    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public static class Bean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}

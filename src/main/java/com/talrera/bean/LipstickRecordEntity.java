package com.talrera.bean;

import java.util.List;

/**
 * A page of my lipstick games.
 */
public class LipstickRecordEntity {
    public List<LipstickRecordPlayInfo> list;
}

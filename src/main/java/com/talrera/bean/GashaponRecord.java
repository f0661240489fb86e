package com.talrera.bean;

import java.util.List;

/**
 * A page of my gashapon turns: each with the prize it gave.
 */
public class GashaponRecord {
    public List<GashaponAwardInfo.GashaponAward> list;
}

package com.talrera.bean;

import java.util.List;

/**
 * Charge rewards of the coin shop.
 */
public class ChargeWardInfo {
    public List<ZpInfo> taskList;
}

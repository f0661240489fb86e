package com.talrera.bean;

import java.util.List;

/**
 * Answer of DollService.getSaleList: the prizes of the asked order ids.
 */
public class AfterSaleBean {
    public List<UserDollsEntity.Dolls> list;
}

package com.talrera.bean.dolls;

import com.talrera.bean.UserDollsEntity;

import java.util.List;

/**
 * The dolls of one order.
 */
public class DollOrderInfoEntity {
    public List<UserDollsEntity.Dolls> dollList;
}

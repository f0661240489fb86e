/*
 * Wraps a single int dollType, which is 0 when unset.
 */
package com.talrera.bean;

/**
 * 提交类型(COIN-投币,EXCHANGE-兑换申请,POINTTOCOIN-积分兑换,APPEAL-申诉,REPURCHASE-再次购买)
 */

public class DollCommitKind {

    public int dollType;
}

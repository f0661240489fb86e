package com.talrera.bean.buycoin;

import java.util.List;

/**
 * The packages offered while holding the machine to recharge.
 */
public class HoldMachine {

    public static class Data {
        public List<PurchaseEntity> list;
    }
}

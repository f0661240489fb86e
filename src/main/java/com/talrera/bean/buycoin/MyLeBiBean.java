/*
 * The coin balance as text, inside BaseEntity's envelope under Data.coin.
 */
package com.talrera.bean.buycoin;

import com.talrera.compose.bean.BaseEntity;

/**
 * The user's coin balance.
 */
public class MyLeBiBean extends BaseEntity<MyLeBiBean.Data> {

    public static class Data {
        public String coin;
    }
}

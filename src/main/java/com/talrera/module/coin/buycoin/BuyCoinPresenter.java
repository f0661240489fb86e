/*
 * Coin shop presenter; adds nothing to IBuyCoinMVP.Presenter.
 */
package com.talrera.module.coin.buycoin;

public class BuyCoinPresenter extends IBuyCoinMVP.Presenter {
}

package com.talrera.module.coin;

import com.talrera.bean.buycoin.CouponBean;

/**
 * Hands back the charge coupon picked in the pay sheet's coupon list (id -1: no coupon).
 */
public interface OnCouponPayChildClick {
    void onClick(CouponBean.DataBean.ChargeCouponBean t);
}

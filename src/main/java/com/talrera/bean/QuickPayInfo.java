/*
 * Wraps one nested record holding an id, several image strings and a list of PurchaseEntity price
 * entries.
 */
package com.talrera.bean;

import com.talrera.bean.buycoin.PurchaseEntity;

import java.util.List;

/**
 * @description 类描述 快速支付
 */
public class QuickPayInfo {

    public QuickInnerInfo fastAmountPriceVo;

    /**
     * Static nested, so it needs no outer instance.
     */
    public static class QuickInnerInfo {
        public String aliImage;
        public String smallImageWeiXin;
        public String id;
        public String huaWeiImage;
        public String noticeImg;
        public List<PurchaseEntity> amountPrice;
        public String pic;
        public String smallImageAli;

    }
}

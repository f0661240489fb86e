/*
 * Data holder carrying one reassignable Int, payPostageType, with no default.
 */
package com.talrera.bean.other

data class PayPostageTypeEntity(
    /**
     * 支付邮费方式
     */
    var payPostageType: Int
)

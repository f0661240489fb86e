/*
 * Data holder with a more flag and a list of LuckBagFunInnerInfo entries.
 */
package com.talrera.bean.other

data class LuckBagFunInfo(var more: Boolean, var dolls: List<LuckBagFunInnerInfo>)

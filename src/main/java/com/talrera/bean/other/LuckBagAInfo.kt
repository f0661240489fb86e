/*
 * Data holder pairing an icon string with a list of LuckBagBInfo entries.
 */
package com.talrera.bean.other

data class LuckBagAInfo(var icon: String, var luckyBagDollList: List<LuckBagBInfo>)

/*
 * Data holder for one entry that nests LuckBagAInfo lists, each with its own LuckBagBInfo list.
 */
package com.talrera.bean.other

/**
 * Only oldPrice has a default, so every other field must be supplied.
 */
data class LuckBagFunInnerInfo(
    var avatar: MutableList<String>, //头像链接地址
    var catchShowNum: Int, //中奖展示人数
    var currentCount: Int, //当前袋数
    var name: String, //名字
    var oldPrice: String = "",
    var price: String, //玩币
    var icon: String,   //图标链接地址
    var luckyBag: List<LuckBagAInfo>,
    var coinType: Int,
    var targetCount: Int,
    var dollId: String,
)

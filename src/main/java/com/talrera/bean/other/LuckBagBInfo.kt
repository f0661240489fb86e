/*
 * Data holder of three reassignable strings: dollName, icon and levelIcon.
 */
package com.talrera.bean.other

data class LuckBagBInfo(var dollName: String, var icon: String, var levelIcon: String)

/*
 * Data holder that wraps a list of ActInfo items in one reassignable field.
 */
package com.talrera.bean

data class ActCenterEntity(var list: List<ActInfo>)

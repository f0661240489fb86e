/*
 * Data holder pairing an image string with a url string, both reassignable.
 */
package com.talrera.bean

data class UserConversionInfo(var image: String, var url: String)

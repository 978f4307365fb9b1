/*
 * Holds a category's name together with its sport type and status codes.
 */
package com.bm.live2.common.api.bean

data class Category(val name: String, val sportType: Int, val status: Int)

/*
 * Pairs a title flag with a nullable, initially empty string list.
 */
package com.bm.live2.anchor

data class ChildLive(var isTitle: Boolean = false, var datas: MutableList<String>? = arrayListOf())

/*
 * Pairs a title flag with a nullable, initially empty anchor list.
 */
package com.bm.live2.anchor

data class ChildAnchor(var isTitle: Boolean = false, var anchorList: MutableList<Anchor>? = arrayListOf())

/*
 * Holds an open flag, false by default, and a nullable list of child lives.
 */
package com.bm.live2.anchor

data class AnchorLive(
    var isOpen: Boolean = false,
    var childLives: List<ChildLive>? = arrayListOf()
)

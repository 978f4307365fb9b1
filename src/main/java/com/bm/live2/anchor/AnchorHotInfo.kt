/*
 * Gives a list of AnchorHotInfoItem entries its own named type.
 */
package com.bm.live2.anchor

class AnchorHotInfo : ArrayList<AnchorHotInfoItem>()

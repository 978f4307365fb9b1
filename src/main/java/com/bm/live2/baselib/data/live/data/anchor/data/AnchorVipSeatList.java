package com.bm.live2.baselib.data.live.data.anchor.data;

import java.io.Serializable;

/**
 * The noble (VIP) seats of an anchor's room, as the seats request returns them. The room reads
 * nothing from it beyond its arrival.
 */
public class AnchorVipSeatList implements Serializable {
}

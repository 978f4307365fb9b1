package com.bm.live2.baselib.data.live.data.anchor.data;

import com.bm.live2.baselib.data.live.data.entity.AnchorVipSeat;

import java.io.Serializable;
import java.util.List;

/**
 * The noble (VIP) seats of an anchor's room, as the seats request returns them: one page of
 * seats (list), which the VIP seat screen shows and pages through.
 */
public class AnchorVipSeatList implements Serializable {
    private List<AnchorVipSeat> list;

    public List<AnchorVipSeat> getList() {
        return list;
    }

    public void setList(List<AnchorVipSeat> list) {
        this.list = list;
    }
}

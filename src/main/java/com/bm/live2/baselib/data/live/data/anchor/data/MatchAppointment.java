package com.bm.live2.baselib.data.live.data.anchor.data;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of matches an anchor can take appointments for.
 */
public class MatchAppointment implements Serializable {
    public List<MatchInfo> list;
}

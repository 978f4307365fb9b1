package com.bm.live2.baselib.data.live.data.anchor.data;

import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.common.data.bean.ResponseListBean;

import java.io.Serializable;

/**
 * A page of matches an anchor can take appointments for, with the page's totals.
 */
public class MatchAppointment extends ResponseListBean<MatchInfo> implements Serializable {
}

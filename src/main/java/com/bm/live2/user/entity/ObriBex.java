package com.bm.live2.user.entity;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * Typed by ObriBexList; adds no fields of its own.
 */
public class ObriBex extends ResponseListBean<ObriBexList> {


}

package com.bm.live2.micro_video.bean;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * This empty subclass gives a concrete class literal for ResponseListBean<ObriBex>. A generic
 * type cannot be written as .class once erased.
 */
public class ObriBexResponse extends ResponseListBean<ObriBex> {
}

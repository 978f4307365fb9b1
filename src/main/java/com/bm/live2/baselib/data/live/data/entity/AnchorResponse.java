/*
 * Binds the element type of ResponseListBean to AnchorInfo and adds no members.
 */
package com.bm.live2.baselib.data.live.data.entity;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.common.data.bean.ResponseListBean;

public class AnchorResponse extends ResponseListBean<AnchorInfo> {

}

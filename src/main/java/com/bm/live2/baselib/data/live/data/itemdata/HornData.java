package com.bm.live2.baselib.data.live.data.itemdata;

import com.bm.live2.common.data.bean.ResponseListBean;

/**
 * 横幅数据
 */

public class HornData extends ResponseListBean<TheHornItem> {
}

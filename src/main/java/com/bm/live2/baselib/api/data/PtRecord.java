/*
 * Binds ResponseListBean's element type to PtMatchBean in a named class.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.common.data.bean.ResponseListBean;

public class PtRecord extends ResponseListBean<PtMatchBean> {
}

/*
 * Binds ResponseListBean's type argument to MatchLibData, giving that response a concrete class.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.common.data.bean.ResponseListBean;

public class MatchLibDataBean extends ResponseListBean<MatchLibData> {
}

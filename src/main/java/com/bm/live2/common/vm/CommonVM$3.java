package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.CommonAdv;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Subclassing records CommonAdv as the list element type, kept at runtime.
 */
class CommonVM$3 extends ResponseListParser<CommonAdv> {
  CommonVM$3() {}
}

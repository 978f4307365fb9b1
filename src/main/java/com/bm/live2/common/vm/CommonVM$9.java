package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.CheckAuthRes;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Subclassing records CheckAuthRes as a type argument kept at runtime.
 */
class CommonVM$9 extends ResponseParser<CheckAuthRes> {
  CommonVM$9() {}
}

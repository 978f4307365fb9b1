package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.IntegralBalance;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Subclassing records IntegralBalance as a type argument kept at runtime.
 */
class CommonVM$6 extends ResponseParser<IntegralBalance> {
  CommonVM$6() {}
}

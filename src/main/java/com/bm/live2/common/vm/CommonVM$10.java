package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.Marquee;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * Subclassing records Marquee as the list element type, kept at runtime.
 */
class CommonVM$10 extends ResponseListParser<Marquee> {
  CommonVM$10() {}
}

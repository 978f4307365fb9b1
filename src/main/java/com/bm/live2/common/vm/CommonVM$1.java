package com.bm.live2.common.vm;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Subclassing records String as a type argument that stays readable at runtime.
 */
class CommonVM$1 extends ResponseParser<String> {
  CommonVM$1() {}
}

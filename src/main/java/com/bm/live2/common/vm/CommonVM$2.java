package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.CheckRoomInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Subclassing records CheckRoomInfo as a type argument kept at runtime.
 */
class CommonVM$2 extends ResponseParser<CheckRoomInfo> {
  CommonVM$2() {}
}

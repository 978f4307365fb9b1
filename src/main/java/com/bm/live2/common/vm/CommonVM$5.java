package com.bm.live2.common.vm;

import com.bm.live2.common.data.bean.WalletInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * Subclassing records WalletInfo as a type argument kept at runtime.
 */
class CommonVM$5 extends ResponseParser<WalletInfo> {
  CommonVM$5() {}
}

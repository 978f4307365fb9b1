package com.bm.live2.common.thirdparty.paysdk;

/** The parameters of one payment, as the server made them for a pay channel. */
public abstract class PayBean {
}

package com.bm.live2.common.baserx;

public class RxCache {
}

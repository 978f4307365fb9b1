package com.bm.live2.baselib.constant;

public class RouterIntent {
}

package com.bm.live2.baselib.api.data;

public class HotScoreBottomData {
}

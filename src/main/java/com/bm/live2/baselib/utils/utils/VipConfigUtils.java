package com.bm.live2.baselib.utils.utils;

public class VipConfigUtils {
}

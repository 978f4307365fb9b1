package com.bm.live2.common.utils;

public class NetWorkUtils {
}

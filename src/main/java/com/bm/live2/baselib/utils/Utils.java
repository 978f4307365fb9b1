package com.bm.live2.baselib.utils;

public class Utils {
}

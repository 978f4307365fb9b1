package com.bm.live2.utils;

public class DpUtil {
}

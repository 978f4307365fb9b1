package com.bm.live2.launcher;

public class ParamsUtil {
}

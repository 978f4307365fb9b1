package com.bm.live2.baselib.data.live.data.entity;

public class VipConfig {
}

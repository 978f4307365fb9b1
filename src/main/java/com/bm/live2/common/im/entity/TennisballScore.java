package com.bm.live2.common.im.entity;

public class TennisballScore {
}

package com.bm.live2.baselib.data.live.data.anchor.entity;

public class MatchInfo {
}

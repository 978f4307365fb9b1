package com.bm.live2.common.data.bean;

public class MatchInfo {
}

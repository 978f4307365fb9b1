package com.bm.live2.score.data;

public class MatchItemBean {
}

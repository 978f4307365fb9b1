package com.bm.live2.baselib.data;

public class HeroRankingBean {
}

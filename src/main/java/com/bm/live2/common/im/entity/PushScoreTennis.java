/*
 * Pairs a PushScore with the current tennis phase text.
 */
package com.bm.live2.common.im.entity;

/**
 * 网球阶段更新信息体
 */
public class PushScoreTennis extends PushBean {
    //比分信息
    public PushScore pushScore;
    //当前的阶段
    public String chapterDes;

    public PushScoreTennis(PushScore pushScore, String chapterDes) {
        this.pushScore = pushScore;
        // Reads the id from pushScore, so a null argument throws here.
        this.matchId = pushScore.getMatchId();
        this.chapterDes = chapterDes;
    }

    public PushScoreTennis() {
    }
}

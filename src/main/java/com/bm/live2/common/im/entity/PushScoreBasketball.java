/*
 * Pairs a PushScore with the current basketball phase text.
 */
package com.bm.live2.common.im.entity;

/**
 * 篮球阶段更新信息体
 */
public class PushScoreBasketball extends PushBean {
    //比分信息
    public PushScore pushScore;
    //当前的阶段
    public String basketBallChapter;

    public PushScoreBasketball(PushScore pushScore, String basketBallChapter) {
        this.pushScore = pushScore;
        // Copies the score's match id, so a null pushScore throws here.
        this.matchId = pushScore.getMatchId();
        this.basketBallChapter = basketBallChapter;
    }

    public PushScoreBasketball() {
    }
}

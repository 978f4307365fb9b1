/*
 * Reuses RQ's behaviour entirely, except getPanType returns 9.
 */
package com.bm.live2.score.ui.detail.fragment;

/**
 * 角球盘口策略，其余行为继承自 RQIndexSubStrategy。
 */
public class JiaoQiuIndexSubStrategy extends RQIndexSubStrategy {

    @Override
    public int getPanType() {
        return 9;
    }
}

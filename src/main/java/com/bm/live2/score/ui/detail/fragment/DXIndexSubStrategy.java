/*
 * Behaves like RQIndexSubStrategy except that getPanType returns 3.
 */
package com.bm.live2.score.ui.detail.fragment;

public class DXIndexSubStrategy extends RQIndexSubStrategy {

    @Override
    public int getPanType() {
        return 3;
    }
}

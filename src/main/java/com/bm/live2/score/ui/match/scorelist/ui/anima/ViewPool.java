package com.bm.live2.score.ui.match.scorelist.ui.anima;

import android.view.View;

/**
 * Source of reusable views: get() hands out a view and recycle() returns one for later reuse.
 */
public interface ViewPool {



    /**
     * recycle a view instance
     *
     * @param view view instance
     */
    void recycle(View view);



    /**
     * get a view
     *
     * @return a view instance
     */
    View get();
}

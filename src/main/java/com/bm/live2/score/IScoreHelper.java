/*
 * Callback contract that receives an Activity to bind to.
 */
package com.bm.live2.score;

import android.app.Activity;

public interface IScoreHelper {
    void bindActivity(Activity activity);
}

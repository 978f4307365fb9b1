/*
 * Declares a click listener that also receives a share-or-like type code together with the clicked
 * view.
 */
package com.bm.live2.information.ui.detail;

import android.view.View;

public interface OnShareOrLikeClickListener extends View.OnClickListener {
    void onShareOrLike(int type, View v);
}

package com.bm.live2.information.listener;

import android.view.View;

/**
 * Click on one of the function buttons (comment, like, share...) of a news item view; the view's
 * id tells which.
 */
public interface OnFunctionClickListener {
    void onClick(View view);
}

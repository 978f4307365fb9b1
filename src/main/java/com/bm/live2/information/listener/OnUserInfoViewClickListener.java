package com.bm.live2.information.listener;

import android.view.View;

/**
 * Click on the author part (avatar, name, follow) of a news item view; the view's id tells which.
 */
public interface OnUserInfoViewClickListener {
    void onClick(View view);
}

/*
 * A popup window that keeps a click listener handed in by its caller.
 */
package com.bm.live2.information.widget;

import android.view.View;
import android.widget.PopupWindow;

public class TopicDetailWindow extends PopupWindow {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}

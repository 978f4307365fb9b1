package com.bm.live2.information.widget;

import android.content.Context;

/**
 * The actions on a long-pressed comment (reply, copy, report...), shown like the report reasons:
 * one row an action, the tapped one goes to the listener with its position.
 */
public class TopicCommentDialog extends TipOffDialog {

    public TopicCommentDialog(Context context) {
        super(context);
    }

    public TopicCommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

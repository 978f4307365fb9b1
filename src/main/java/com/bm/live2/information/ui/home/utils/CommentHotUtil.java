package com.bm.live2.information.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bm.live2.information.R;

/**
 * The comment count of a news row: from 99 comments on the "hot" icon and red text, below that
 * the plain icon and grey text; no comments show the label "评论" instead of a number.
 */
public class CommentHotUtil {
    public static final int HOT_COUNT = 99;

    public static void setCommentHot(Context context, ImageView icon, TextView text, int commentCount) {
        if (context == null) {
            return;
        }
        boolean hot = commentCount >= HOT_COUNT;
        if (icon != null) {
            icon.setImageResource(hot ? R.drawable.n_rh : R.drawable.n_ri);
        }
        if (text != null) {
            text.setTextColor(ContextCompat.getColor(context, hot ? R.color.color_ef4d4d : R.color.color_999999));
            text.setText(commentCount > 0 ? String.valueOf(commentCount) : "评论");
        }
    }

    public static void showCommentCount(Context context, ImageView icon, TextView text, int commentCount) {
        setCommentHot(context, icon, text, commentCount);
    }
}

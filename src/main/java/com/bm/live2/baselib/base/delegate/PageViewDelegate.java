/*
 * Wraps a root view with helpers that look up child views and set their visibility, text and
 * image. Lookups fail loudly with an exception, while the setters that take a view simply ignore
 * null.
 */
package com.bm.live2.baselib.base.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public class PageViewDelegate {
    private View rootView;

    public PageViewDelegate(View view) {
        this.rootView = view;
    }


    /**
     * 根据id获取控件
     */
    public <T extends View> T findView(int id) {
        // A missing root or an id not found in it throws NullPointerException with a message,
        // instead of returning null.
        if (rootView == null) {
            throw new NullPointerException("PageViewDelegate：rootView not be null.");
        }

        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("PageViewDelegate：findView result is null. please check the layoutRes");
        }

        // Unchecked cast: if the caller asks for the wrong type, a ClassCastException is thrown
        // where the result is assigned, not here.
        return (T) view;
    }

    /**
     * 隐藏控件
     */
    public void hideViewById(@IdRes int viewId) {
        // Because findView throws on an unknown id, the null guard in hideView only applies when
        // hideView is called directly.
        hideView(findView(viewId));
    }

    /**
     * 隐藏 View
     */
    public void hideView(View v) {
        if (v == null) {
            return;
        }

        // Changes visibility only when it differs, so repeated calls cause no extra layout pass.
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(android.view.View.GONE);
        }
    }

    public void setImageRes(ImageView imageView, @DrawableRes int imgResId) {
        if (imageView != null) {
            imageView.setImageResource(imgResId);
        }
    }

    /**
     * Throws if the id is missing or isn't a TextView; use setText with a view reference for a
     * null-tolerant call.
     */
    public void setTextById(@IdRes int resId, CharSequence cc) {
        TextView tx = findView(resId);
        setText(tx, cc);
    }

    public void setText(TextView tx, CharSequence cc) {
        if (tx == null) {
            return;
        }

        tx.setText(cc);
    }

    /**
     * 显示 View
     */
    public void showViewById(@IdRes int resId) {
        showView(findView(resId));
    }

    /**
     * 显示 View
     */
    public void showView(View v) {
        if (v == null) {
            return;
        }

        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * A compact white overlay that shows a loading panel or an error panel over the content it covers.
 * The layout is inflated once, the panels and text views are looked up, and the view stays GONE
 * until a show call. showError and showLoading both end in showState, which switches the panels
 * and makes the whole view visible. hide only sets it GONE again, and the panel visibilities are
 * kept until the next showState replaces them.
 */
package com.bm.live2.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.utils.ViewUtils;

public class PlaceholderSmallView extends FrameLayout {

    private LinearLayout errorContainer;
    private LinearLayout emptyContainer;
    private LinearLayout loadingContainer;
    private TextView errorRetryText;
    private TextView errorText;
    private TextView emptyText;
    private ContentLoadingProgressBar progressBar;

    public PlaceholderSmallView(@NonNull Context context) {
        super(context);
        this.initViews(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public PlaceholderSmallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    /**
     * Each of the three constructors calls this, so every child reference is set before any public
     * method can run.
     */
    private void initViews(Context context) {
        // Starts GONE so nothing covers the content before the first show call.
        this.setVisibility(View.GONE);
        // The white background is set in code, so this view hides whatever it covers even if the
        // layout gives it no background.
        this.setBackgroundColor(ViewUtils.instance.getColor(R.color.white));
        LayoutInflater.from(this.getContext()).inflate(R.layout.h_k, this);
        this.errorContainer = (LinearLayout)this.findViewById(R.id.errorContainer);
        this.emptyContainer = (LinearLayout)this.findViewById(R.id.emptyContainer);
        this.loadingContainer = (LinearLayout)this.findViewById(R.id.loadingContainer);
        this.errorRetryText = (TextView)this.findViewById(R.id.tvErrorRetry);
        this.errorText = (TextView)this.findViewById(R.id.tvError);
        this.emptyText = (TextView)this.findViewById(R.id.tvEmpty);
        this.progressBar = (ContentLoadingProgressBar)this.findViewById(R.id.contentLoadingProgressBar);
    }

    /**
     * Flags are checked in priority order: loading, then empty, then error. So showState(true,
     * false, true) shows only the loading panel. If all three are false, no panel changes, but the
     * view still becomes visible.
     */
    private void showState(boolean loading, boolean empty, boolean error) {
        if (loading) {
            ViewUtils.instance.setVisible(this.loadingContainer);
            ViewUtils.instance.setGone(this.emptyContainer);
            ViewUtils.instance.setGone(this.errorContainer);
        } else if (empty) {
            ViewUtils.instance.setVisible(this.emptyContainer);
            ViewUtils.instance.setGone(this.loadingContainer);
            ViewUtils.instance.setGone(this.errorContainer);
        } else if (error) {
            ViewUtils.instance.setVisible(this.errorContainer);
            ViewUtils.instance.setGone(this.loadingContainer);
            ViewUtils.instance.setGone(this.emptyContainer);
        }

        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    /**
     * A null or empty message keeps the text tvError already holds, either the layout default or
     * an earlier message.
     */
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.errorText.setText(message);
        }

        this.showState(false, false, true);
    }

    public void showLoading() {
        // The tint is applied again on every call. Any exception here, such as one from a null
        // indeterminate drawable, is printed and the loading panel is still shown.
        try {
            this.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.getContext(), R.color.color_ff8a02), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.showState(true, false, false);

    }

    /**
     * Besides setting the listener, this makes the retry text visible. showState never touches the
     * retry text, so it stays visible afterwards.
     */
    public void setPageErrorRetryListener(View.OnClickListener listener) {
        this.errorRetryText.setVisibility(View.VISIBLE);
        this.errorRetryText.setOnClickListener(listener);
    }
}

// Stand-in for this DKVideoPlayer fork's danmu video view
// (com.dueeeke.videoplayer.videoview.DanmukuVideoView): a SuperPlayerView that also keeps the
// danmu (bullet comments) put on screen, whether they are shown and how many lines they may use,
// the definition name being played, and the mask / focus views laid over the video. No danmu are
// drawn or animated here.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.superplayer.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

public class DanmukuVideoView extends SuperPlayerView {

    /** One danmu put on screen. */
    public static class Danmu {
        public final String text;
        public final int color;
        public final boolean bubble;

        Danmu(String text, int color, boolean bubble) {
            this.text = text;
            this.color = color;
            this.bubble = bubble;
        }
    }

    private final List<Danmu> mDanmuOnScreen = new ArrayList<>();
    private boolean mDanmuShown = true;
    private int mDanmuMaxLines;
    private int mDanmuMarginTop;
    private String mDefinitionName;
    private View mMaskView;
    private View mFocusView;

    public DanmukuVideoView(Context context) {
        super(context);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefinitionName(String name) {
        mDefinitionName = name;
    }

    public String getDefinitionName() {
        return mDefinitionName;
    }

    public void setDanmuContainerMarginTop(int marginTop) {
        mDanmuMarginTop = marginTop;
    }

    public int getDanmuContainerMarginTop() {
        return mDanmuMarginTop;
    }

    /** Lays a view over the video, replacing an earlier mask. */
    public void addMask(View mask) {
        if (mMaskView != null && mMaskView.getParent() == mPlayerContainer) mPlayerContainer.removeView(mMaskView);
        mMaskView = mask;
        if (mask != null) {
            if (mask.getParent() instanceof ViewGroup) ((ViewGroup) mask.getParent()).removeView(mask);
            mPlayerContainer.addView(mask, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Takes the mask off the video. */
    public void removeMask() {
        if (mMaskView != null && mMaskView.getParent() == mPlayerContainer) mPlayerContainer.removeView(mMaskView);
        mMaskView = null;
    }

    /** Adds a view on top of the player (used in full screen). */
    public void addFocusView(View view) {
        if (mFocusView != null && mFocusView.getParent() == this) removeView(mFocusView);
        mFocusView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }

    public void addDanmu(String text, int color) {
        if (!mDanmuShown) return;
        mDanmuOnScreen.add(new Danmu(text, color, false));
    }

    public void addBubbleDanma(String text, Bitmap left, Bitmap center, Bitmap right) {
        if (!mDanmuShown) return;
        mDanmuOnScreen.add(new Danmu(text, 0, true));
    }

    public List<Danmu> getDanmuOnScreen() {
        return new ArrayList<>(mDanmuOnScreen);
    }

    public void clearDanmuOnScreen() {
        mDanmuOnScreen.clear();
    }

    public void showDanmu() {
        mDanmuShown = true;
    }

    public void hideDanmu() {
        mDanmuShown = false;
        mDanmuOnScreen.clear();
    }

    public boolean isDanmuShown() {
        return mDanmuShown;
    }

    /** 0: no limit. */
    public void setDanmuMaxLines(int lines) {
        mDanmuMaxLines = lines;
    }

    public int getDanmuMaxLines() {
        return mDanmuMaxLines;
    }

    @Override
    public void release() {
        clearDanmuOnScreen();
        super.release();
    }
}

// Stand-in for this DKVideoPlayer fork's UI module (com.dueeeke.videocontroller.component.PrepareView): shown while preparing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ControlComponentView;

public class PrepareView extends ControlComponentView {
    public PrepareView(Context context) {
        super(context);
        addThumb();
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addThumb();
    }

    /** The cover image callers look up by R.id.thumb and load into, and the start button over it. */
    private void addThumb() {
        android.widget.ImageView thumb = new android.widget.ImageView(getContext());
        thumb.setId(com.bm.live.R.id.thumb);
        addView(thumb);
        android.widget.ImageView startPlay = new android.widget.ImageView(getContext());
        startPlay.setId(com.bm.live.R.id.start_play);
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        startPlay.setOnClickListener(v -> {
            if (mControlWrapper != null) mControlWrapper.start();
        });
        addView(startPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{0, 1, 8};
    }
}

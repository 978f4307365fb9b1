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

    /** The cover image callers look up by R.id.thumb and load into. */
    private void addThumb() {
        android.widget.ImageView thumb = new android.widget.ImageView(getContext());
        thumb.setId(com.bm.live.R.id.thumb);
        addView(thumb);
    }

    @Override
    protected int[] visibleInPlayStates() {
        return new int[]{0, 1, 8};
    }
}

/*
 * Forwards a tapped cell's index to the listener and ignores the context, grid view and image list
 * it is given; a tap with no listener set does nothing.
 */
package com.bm.live2.common.widget.multiview;

import android.content.Context;

import com.bm.live2.information.listener.OnFaceClickListener;

import java.util.List;

/** A {@link NineGridViewAdapter} that hands a tapped image's index to an {@link OnFaceClickListener}. */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    private OnFaceClickListener listener;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    public void setListener(OnFaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfo) {
        if (listener != null) {
            listener.onFaceClick(index);
        }
    }
}

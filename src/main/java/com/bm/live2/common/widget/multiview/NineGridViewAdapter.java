package com.bm.live2.common.widget.multiview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** The images of a {@link NineGridView} and what a tap on one does. */
public abstract class NineGridViewAdapter {

    protected final Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoList(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    /** A centre-cropped image view for one cell. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected abstract void onImageItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfo);
}

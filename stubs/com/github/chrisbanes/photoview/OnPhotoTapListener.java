// Stand-in for PhotoView (com.github.chrisbanes.photoview): OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the photo; x and y are fractions (0..1) of the shown photo's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}

// Stand-in for PhotoView (com.github.chrisbanes.photoview): OnOutsidePhotoTapListener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    /** A tap on the view outside the shown photo. */
    void onOutsidePhotoTap(ImageView imageView);
}

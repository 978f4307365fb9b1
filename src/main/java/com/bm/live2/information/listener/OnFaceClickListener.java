package com.bm.live2.information.listener;

/**
 * Click on one image of a post's or comment's image grid, with the image's index.
 */
public interface OnFaceClickListener {
    void onFaceClick(int position);
}

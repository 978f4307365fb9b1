package com.bm.live2.information.listener;

/**
 * 表情面板点击：position 为被点的表情在面板里的位置。
 */
public interface OnFaceClickListener {
    void onFaceClick(int position);
}

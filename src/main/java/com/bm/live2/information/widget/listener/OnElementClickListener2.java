package com.bm.live2.information.widget.listener;

import java.util.List;

/**
 * Click on an element of a list item: the item, the tapped view's tag, the item position and,
 * for an image, its index and all image urls of the item.
 */
public interface OnElementClickListener2<T> {
    void onElementClick(T item, String viewTag, int position, int imagePosition, List<String> urls);
}

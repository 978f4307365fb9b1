package com.bm.live2.information.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.multiview.NineGridView;

/**
 * Loads the pictures of the information lists' nine-image grids through the app's Glide helper,
 * over the default placeholder.
 */
public class NineGrideViewImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        ImgLoadUtil.loadWithDefaultHolder(context, url, imageView);
    }
}

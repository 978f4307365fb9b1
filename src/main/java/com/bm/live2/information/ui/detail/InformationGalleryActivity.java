package com.bm.live2.information.ui.detail;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.common.ui.activity.ImageViewPagerActivity;

import java.util.ArrayList;

/**
 * The big-image gallery of news and post pictures ("/INFORMATION/InformationGalleryActivity"):
 * the images "IMG_ARRAY" opened at "IMG_INDEX", paged and savable like the app's image pager.
 */
@Route(path = "/INFORMATION/InformationGalleryActivity")
public class InformationGalleryActivity extends ImageViewPagerActivity {

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && !intent.hasExtra("IMAGE_URLS")) {
            ArrayList<String> images = intent.getStringArrayListExtra("IMG_ARRAY");
            intent.putStringArrayListExtra("IMAGE_URLS", images == null ? new ArrayList<>() : images);
            intent.putExtra("POSITION", intent.getIntExtra("IMG_INDEX", 0));
        }
        super.getIntentData();
    }
}

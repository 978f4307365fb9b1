package com.bm.live2.information.ui.detail;

/**
 * The text detail screen registered separately for Android 5.x (LoaderClassFactoryImpl names
 * both; the caller chooses), same behaviour as NewsTextDetailActivity.
 */
public class NewsTextDetailActivityLollipop extends NewsTextDetailActivity {
}

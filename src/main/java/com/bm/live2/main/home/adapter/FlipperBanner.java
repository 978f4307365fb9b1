/*
 * A Banner that joins the skin framework through SkinCompatSupportable, though its applySkin body
 * is empty, so skin changes leave it untouched. The two shorter constructors chain to the
 * three-argument one with null attributes and style 0, and setAdapter only delegates to Banner.
 */
package com.bm.live2.main.home.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public class FlipperBanner extends Banner implements SkinCompatSupportable {

    public FlipperBanner(Context context) {
        this(context, null);
    }

    public FlipperBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {

    }

    @Override
    public Banner setAdapter(BannerAdapter adapter) {
        return super.setAdapter(adapter);
    }
}

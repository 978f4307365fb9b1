/*
 * Each page is a new ImageView that serves as both the page view and the key handed back to the
 * pager, so isViewFromObject is an identity test and destroyItem only detaches it. setData copies
 * the urls and notifies the pager. getItemPosition answers POSITION_NONE, so every existing page
 * is rebuilt after each change rather than kept showing an old url.
 */
package com.bm.live2.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.live2.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the photo preview: one full-size picture a page, loaded from its url. Tapping a
 * picture shows or hides the two toolbars around the pager.
 */
public class PhotoListAdapter extends PagerAdapter {

    private final View bottomToolbar;
    private final View topToolbar;
    private final List<String> images = new ArrayList<>();

    public PhotoListAdapter(View bottomToolbar, View topToolbar) {
        this.bottomToolbar = bottomToolbar;
        this.topToolbar = topToolbar;
    }

    /** Replaces the pictures; null clears them. */
    public void setData(List<String> data) {
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, not a copy, so edits made through it are not announced to the
     * pager as setData's are.
     */
    public List<String> getData() {
        return images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImgLoadUtil.loadWithoutPlaceholder(container.getContext(), images.get(position), imageView);
        imageView.setOnClickListener(v -> toggleToolbars());
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    private void toggleToolbars() {
        // The top toolbar's state decides for both: if it is not showing, both are shown,
        // otherwise both are hidden. With no top toolbar, show stays false, so a tap only ever
        // hides the bottom one.
        boolean show = topToolbar != null && topToolbar.getVisibility() != View.VISIBLE;
        if (topToolbar != null) {
            topToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (bottomToolbar != null) {
            bottomToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}

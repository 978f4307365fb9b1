/*
 * Shows a list of image URLs as ViewPager pages: each page inflates a photo layout, loads its URL
 * into a zoomable PhotoView, and sets up a progress circle and a retry placeholder. Taps on or
 * outside the photo go to the OnClickListener and long presses go to the OnLongClickListener, each
 * with the page index. Progress callbacks registered per URL with ProgressManager drive the
 * circle's visibility and are ignored once the activity is finishing. currentPosition is only
 * stored and returned for callers.
 */
package com.bm.live2.information.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.glide.progress.CircleProgressView;
import com.bm.live2.common.glide.progress.ProgressInfo;
import com.bm.live2.common.glide.progress.ProgressListener;
import com.bm.live2.common.glide.progress.ProgressManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集适配器
 */
public class ImagesAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the adapter's own copy of the URLs, so later changes to the caller's list do not
     * change the page count.
     */
    private List<String> imageUrls = new ArrayList<>();
    private Activity activity;
    private OnLongClickListener longClickListener;
    private int currentPosition = 0;

    public ImagesAdapter(List<String> imageUrls, LayoutInflater inflater, Activity activity) {
        // A null or empty list leaves the copy empty, so getCount returns 0 and no page is built.
        if (imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls.addAll(imageUrls);
        }
        this.inflater = inflater;
        this.activity = activity;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is normally the page view returned by instantiateItem, so it is removed
        // directly; the index-based removal runs only for a non-View object.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        } else {
            container.removeViewAt(position);
        }
    }

    public String getImageUrl(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getCount() - 1.
        return imageUrls.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }


    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the finished page is attached to the container by hand once its
        // listeners are set.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.item_images_photo, null);
        CircleProgressView circleProgressView = view.findViewById(R.id.circleProgressView);
        PhotoView photoView = view.findViewById(R.id.photoView);
        PlaceholderView placeHolder = view.findViewById(R.id.placeHolder);
        placeHolder.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        placeHolder.getChildAt(0).setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        // Retry re-runs the same load for this position, which also registers another progress
        // listener for the URL.
        placeHolder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage(inflater.getContext(), position, placeHolder, photoView, circleProgressView);
            }
        });

        loadImage(inflater.getContext(), position, placeHolder, photoView, circleProgressView);

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });

        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (clickListener != null) {
                    // Outside taps report the page's root view.
                    clickListener.onItemClick(view, position);
                }
            }
        });

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (clickListener != null) {
                    // Here view is the tapped ImageView parameter, which shadows the page view, so
                    // the two tap paths pass different views to the listener.
                    clickListener.onItemClick(view, position);
                }
            }
        });

        // The page view is also returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(view);
        return view;
    }


    public interface OnClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private OnClickListener clickListener;

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    @SuppressLint("CheckResult")
    private void loadImage(Context context, int position, PlaceholderView placeHolder, PhotoView photoView, CircleProgressView circleProgressView) {
        // The URL serves as both the progress listener key and the load source.
        String url = imageUrls.get(position);
        ProgressManager.getInstance().addListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Progress may still arrive while the activity is finishing; the views are then
                // left untouched.
                if (activity.isFinishing()) {
                    return;
                }
                circleProgressView.setProgress(progressInfo.getPercent());
                // A finished download, or a content length of -1, hides the circle and enables the
                // photo; otherwise the circle stays visible until the percent reaches 100, and at
                // 100 it is hidden without enabling the photo.
                if (progressInfo.isFinish() || progressInfo.getContentLength() == -1) {
                    circleProgressView.setVisibility(View.GONE);
                    photoView.setEnabled(true);
                } else {
                    if (progressInfo.getPercent() >= 100) {
                        circleProgressView.setVisibility(View.GONE);
                    } else {
                        circleProgressView.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onError(long l, Exception e) {
                if (activity.isFinishing()) {
                    return;
                }
                // On error the circle is hidden and the photo is enabled, the same end state as a
                // finished download.
                circleProgressView.setVisibility(View.GONE);
                photoView.setEnabled(true);
            }
        });
        ImgLoadUtil.loadDefault(context, url, photoView);

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // True only when the view is the exact object instantiateItem returned.
        return view == o;
    }
}

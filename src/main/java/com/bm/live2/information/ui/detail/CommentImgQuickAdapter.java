/*
 * Shows a comment's image URLs as a grid inside a nested RecyclerView. bindImageGrid picks a
 * column count from the number of images unless spanLocked holds the current one, then swaps in a
 * single spacing decoration and a new GridLayoutManager. It then chooses the item layout for that
 * column count and loads the list. convert loads each cell's image by its adapter position.
 */
package com.bm.live2.information.ui.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论区图片适配
 */
public class CommentImgQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int spanOne = 1;
    private final int spanTwo = 2;
    private final int spanThree = 3;
    private final int spanFour = 4;
    /**
     * Column count shared by bindImageGrid and setItemLayout; it keeps its last value while
     * spanLocked is true.
     */
    private int spanCount = spanOne;
    private boolean spanLocked = false;
    private int itemSpacingDp = 5;

    /**
     * 绑定图片网格，包含列数、分隔线和布局重建
     */
    public void bindImageGrid(RecyclerView recyclerView, List<String> imageUrls) {
        // An empty list returns before any layout work, leaving the previous grid and data as they
        // were.
        if (CommondUtil.isCollectionEmpty(imageUrls)) {
            return;
        }

        if (!spanLocked) {
            spanCount = computeSpanCount(imageUrls.size());
        }

        // Only the decoration at index 0 is removed, so rebinding the same RecyclerView keeps one
        // spacing decoration instead of stacking a new one on every bind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(spanCount,
                ViewUtils.dpToPx(itemSpacingDp),
                ViewUtils.dpToPx(itemSpacingDp),
                0));

        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        // Clearing the pool drops view holders inflated with the previous column count's layout,
        // so none are reused under the new one.
        recyclerView.getRecycledViewPool().clear();
        // mLayoutResId must be set before setNewData, because the data change is what creates the
        // new rows from it.
        setItemLayout(spanCount);
        setNewData(imageUrls);
        notifyDataSetChanged();
    }

    /**
     * Maps image count to columns: 0 or 1 image gives 1, 2 images give 2, and 3 or more give 3.
     * For example, 5 images yield a 3-column grid.
     */
    private int computeSpanCount(int size) {
        if (size <= 1) {
            return spanOne;
        }
        if (size > spanTwo) {
            return spanThree;
        }
        return spanTwo;
    }

    public CommentImgQuickAdapter(@Nullable List<String> data) {
        super(data);
    }

    public CommentImgQuickAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String url, int position) {
        ImageView imageView = helper.getView(R.id.item_comment_img);
        loadImage(imageView, position);
    }

    /**
     * 根据列数设置对应的子项布局资源
     */
    public void setItemLayout(int spanCount) {
        if (spanCount == spanOne) {
            mLayoutResId = R.layout.h_rr;
        } else if (spanCount == spanTwo) {
            mLayoutResId = R.layout.h_ro;
        } else if (spanFour == spanCount) {
            mLayoutResId = R.layout.h_re;
        } else {
            mLayoutResId = R.layout.h_r0;
        }
    }

    /**
     * 网络图加载
     */
    public void loadImage(ImageView imageView, int position) {
        ImgLoadUtil.loadWithListener(getItem(position), imageView, new OnImageListener() {
            @Override
            public void onPathReady(@Nullable String imgPath) {
            }

            @Override
            public void onBitmapReady(@Nullable Bitmap bitmap) {
            }
        });
    }
}

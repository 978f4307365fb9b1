/*
 * Shows equipment icons from a list of image URLs, one per slot, in at most six slots. The slot
 * count is six unless a count is passed, in which case it is capped at six. A slot with no URL at
 * its position has its image cleared and keeps its place. When both an item height and width were
 * given, each icon's layout params are resized with a small right and bottom margin before the
 * image is loaded.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;

import java.util.List;

/**
 * 装备信息列表
 * 最多6个装备
 */
public class DotaEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Must be non-null, since every bind reads its size; the passed list is stored as is and read
     * on each bind.
     */
    private List<String> imageUrls;

    /**
     * -1 means no count was passed, and then six slots are used.
     */
    private int itemCount = -1;

    /**
     * The default 0 keeps the layout's own icon size; a size is applied only when both height and
     * width are non-zero.
     */
    private int itemHeight;
    private int itemWidth;


    public DotaEquipmentRcvAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public DotaEquipmentRcvAdapter(Context context, List<String> imageUrls, int itemCount, int itemHeight, int itemWidth) {
        this.context = context;
        this.itemCount = itemCount;
        this.imageUrls = imageUrls;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        if (itemCount != -1) {
            // The count is capped at six, e.g. 8 gives 6 and 3 gives 3.
            return Math.min(itemCount, 6);
        }
        return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Slots past the end of the URL list have their image cleared and get no image load, so a
        // list shorter than the slot count leaves the trailing slots empty.
        if (position < 0 || position >= imageUrls.size()) {
            if (holder instanceof ItemHolder) {
                ((ItemHolder) holder).imageView.setImageDrawable(null);
            }
            return;
        }
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = ((ItemHolder) holder);
            if (itemHeight != 0 && itemWidth != 0) {
                // The icon's layout params must be FrameLayout.LayoutParams, or this cast throws.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemHolder.imageView.getLayoutParams();
                lp.height = itemHeight;
                lp.width = itemWidth;
                lp.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                        context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
            }
            // Loads the URL for this slot only after any resize, so the image is placed with the
            // new size.
            ImgLoadUtil.loadWithHolder1g(context, imageUrls.get(position), itemHolder.imageView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the row root gets no layout params from the XML.
        return new ItemHolder(View.inflate(context, R.layout.f_3,null));
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_equipment);
        }
    }
}

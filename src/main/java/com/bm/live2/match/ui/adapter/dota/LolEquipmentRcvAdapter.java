/*
 * Shows a fixed number of image cells, loading the cell at each position from the URL at the same
 * index. The cell count comes from the constructor and does not depend on the list size, so cells
 * past the end of the list stay blank. There is one view type, `ItemHolder`, which caches its
 * image view.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;

import java.util.List;

public class LolEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文
     */
    private final Context context;
    private final List<String> imageUrls;
    /**
     * 实际需要加载出来的item数目
     */
    private final int itemCount;

    public LolEquipmentRcvAdapter(Context context, List<String> imageUrls, int itemCount) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        // The count comes from the constructor, not from `imageUrls.size()`: with itemCount 6 and
        // 4 URLs, RecyclerView creates 6 cells and positions 4 and 5 fall into the blank branch of
        // `onBindViewHolder`.
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder helper, int position) {
        // Positions outside imageUrls have their image cleared and no image load is issued for them. This lets
        // itemCount exceed the list size without an IndexOutOfBoundsException.
        if (position < 0 || position >= imageUrls.size()) {
            // Holders are recycled, so the drawable must be cleared here; otherwise a blank cell
            // would show the image from its previous position.
            if (helper instanceof ItemHolder) {
                ((ItemHolder) helper).equipmentImage.setImageDrawable(null);
            }
            return;
        }
        String icon = imageUrls.get(position);

        if (helper instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) helper;
            ImgLoadUtil.loadWithHolder1g(context, icon, itemHolder.equipmentImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout's root layout_ attributes are not applied, and
        // RecyclerView gives the view default layout params instead.
        return new ItemHolder(View.inflate(context, R.layout.u_t, null));
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView equipmentImage;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once per inflated cell and reused on every bind.
            equipmentImage = itemView.findViewById(R.id.iv_equipment);
        }
    }

}

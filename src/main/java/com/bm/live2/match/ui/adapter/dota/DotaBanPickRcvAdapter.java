/*
 * Draws a fixed number of hero slots for one side's picks or bans in a Dota draft. Each slot gets
 * a placeholder image chosen by its position and by whether the list holds picks or bans, and then
 * the hero at the same index, if there is one, is loaded with that placeholder. Heroes in a pick
 * list are drawn in grayscale through one shared color filter, which is created on first use. The
 * slot count comes from the constructor and does not depend on the size of the hero list.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;

import java.util.List;

public class DotaBanPickRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> heroIds;
    /**
     * Selects both the placeholder set and whether filled slots are grayed.
     */
    private boolean isPick;
    /**
     * Number of slots drawn. Slots beyond the end of the hero list get an empty id.
     */
    private int slotCount;
    /**
     * Created lazily by applyGrayscale and then reused for every slot.
     */
    private ColorMatrixColorFilter grayFilter;

    public DotaBanPickRcvAdapter(Context context, List<String> heroIds, boolean isPick, int slotCount) {
        this.context = context;
        this.heroIds = heroIds;
        this.isPick = isPick;
        this.slotCount = slotCount;
    }

    /**
     * Null views are skipped. The zero-saturation matrix is built only once, and the same filter
     * object is set on each view, so repeated binds allocate nothing new.
     */
    private void applyGrayscale(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (grayFilter == null) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            grayFilter = new ColorMatrixColorFilter(matrix);
        }
        imageView.setColorFilter(grayFilter);
    }


    @Override
    public int getItemCount() {
        return slotCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String heroId;
        // n_3n is the fallback for positions 7 and above, which the switch leaves untouched. It is
        // also the pick placeholder for slot 0.
        int resId = R.drawable.n_3n;

        // Positions 0 to 6 each have their own pick placeholder. For bans, positions 0, 5 and 6
        // share n_ld, and positions 1 to 4 have their own.
        switch (position) {
            case 0:
                if (isPick) {
                    resId = R.drawable.n_3n;
                } else {
                    resId = R.drawable.n_ld;
                }
                break;
            case 1:
                if (isPick) {
                    resId = R.drawable.n_l0;
                } else {
                    resId = R.drawable.n_l3;
                }
                break;
            case 2:
                if (isPick) {
                    resId = R.drawable.n_lo;
                } else {
                    resId = R.drawable.n_ll;
                }
                break;
            case 3:
                if (isPick) {
                    resId = R.drawable.n_lr;
                } else {
                    resId = R.drawable.n_l6;
                }
                break;
            case 4:
                if (isPick) {
                    resId = R.drawable.n_lg;
                } else {
                    resId = R.drawable.n_l5;
                }
                break;
            case 5:
                if (isPick) {
                    resId = R.drawable.n_ly;
                } else {
                    resId = R.drawable.n_ld;
                }
                break;
            case 6:
                if (isPick) {
                    resId = R.drawable.n_lu;
                } else {
                    resId = R.drawable.n_ld;
                }
                break;
        }

        // A hero list shorter than the slot count leaves the extra slots with an empty id. With 5
        // slots and 3 heroes, positions 3 and 4 get an empty id.
        if (heroIds.size() > position) {
            heroId = heroIds.get(position);
        } else {
            heroId = "";
        }

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;

            ImgLoadUtil.loadWithPlaceholder(context,heroId,itemHolder.heroAvatar,resId);

            // Gray applies only to a pick slot that has a hero. Every other case clears the
            // filter, because a recycled view may still carry the gray from an earlier pick slot.
            if (!TextUtils.isEmpty(heroId) && isPick) {
                applyGrayscale(itemHolder.heroAvatar);
            } else {
                itemHolder.heroAvatar.clearColorFilter();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(context, R.layout.f_z, null));
    }

    /**
     * Holds the single avatar view, which is looked up once for each inflated item.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView heroAvatar;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            heroAvatar = itemView.findViewById(R.id.iv_hero_avatar);
        }
    }
}

/*
 * Shows a fixed row of four rune slots for one player. Each slot's number label is computed from
 * its position. The icon and name are filled only when the rune list has an entry at that
 * position, with the Chinese name preferred over the English one. The list must be non-null, since
 * its size is read on every bind.
 */
package com.bm.live2.match.ui.adapter.dota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.dota.PlayerRune;

import java.util.List;

/**
 * 符文信息，固定4项
 */
public class DotaOutsSubRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<PlayerRune> runes;


    public DotaOutsSubRcvAdapter(Context context, List<PlayerRune> runes) {
        this.context = context;
        this.runes = runes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) return;
        ItemHolder itemHolder = ((ItemHolder) holder);
        // Labels step by five from ten: position 0 gives (0+2)*5 = 10, then 15, 20 and 25.
        int i = position + 2;
        int num = i * 5;
        itemHolder.numText.setText(String.valueOf(num));
        // The number is set before this check, so slots beyond the list still show their label.
        if (position < 0 || position >= runes.size()) return;
        PlayerRune rune = runes.get(position);
        ImgLoadUtil.loadWithPlaceholderId(context, rune.getIconUrl(), itemHolder.icon,
                R.drawable.n_h0);
        // The Chinese rune name is used when present, otherwise the English name.
        if (!TextUtils.isEmpty(rune.getCnNameRune())) {
            itemHolder.descText.setText(rune.getCnNameRune());
        } else {
            itemHolder.descText.setText(rune.getEnNameRune());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the XML layout params apply.
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.f_n,
                parent, false));
    }

    @Override
    public int getItemCount() {
        // Always four slots whatever the list size, so entries past index 3 are never shown.
        return 4;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView descText;
        private final TextView numText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_rune);
            descText = itemView.findViewById(R.id.tv_item_desc);
            numText = itemView.findViewById(R.id.tv_item_num);

        }
    }
}

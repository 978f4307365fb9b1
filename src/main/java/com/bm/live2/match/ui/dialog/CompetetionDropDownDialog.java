/*
 * A drop-down popup under an anchor that lists strings and highlights one as selected.
 * `onContentViewCreated` builds the RecyclerView and its `EasyAdapter`. `updateData` then swaps in
 * the list and the selected index and scrolls to that index. A row click stores the new index,
 * reports the position and text to the listener, dismisses the popup if `autoDismiss` is set, and
 * rebinds all rows so the highlight moves. `updateData` needs the content view to exist first,
 * because `recyclerView` and `adapter` are only assigned there.
 */
package com.bm.live2.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.xpopup.impl.PartShadowPopupView;
import com.bm.live2.common.widget.xpopup.interfaces.OnSelectListener;
import com.bm.live2.match.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompetetionDropDownDialog extends PartShadowPopupView {
    /**
     * Holds the index of the highlighted row, read by `bind` and written by `updateData` and by
     * clicks. It is 0 until one of them changes it.
     */
    private int selectedIndex = 0;
    private RecyclerView recyclerView;
    private EasyAdapter<String> adapter;
    private OnSelectListener selectListener;

    public CompetetionDropDownDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be called after `onContentViewCreated`, otherwise `adapter` and `recyclerView` are
     * still null. The raw list must hold Strings, because `bind` receives each element as a
     * String. The method returns `this` so calls can be chained.
     */
    public CompetetionDropDownDialog updateData(List list, int curIndex) {
        selectedIndex = curIndex;
        adapter.setData(list);
        recyclerView.scrollToPosition(curIndex);
        return this;
    }

    public CompetetionDropDownDialog setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Without a shadow background, the container gets the popup's own background (or opaque
        // white) and zero elevation, so it draws no drop shadow.
        if (!popupInfo.hasShadowBg) {
            if (getPopupBackground() == null) {
                popupContainer.setBackgroundColor(0xffffffff);
            } else {
                popupContainer.setBackgroundDrawable(getPopupBackground());
            }
            popupContainer.setElevation(0f);
        }
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.i_o, group, false);
    }

    @Override
    protected void onContentViewCreated(@NonNull View contentView) {
        super.onContentViewCreated(contentView);

        recyclerView = contentView.findViewById(R.id.rv_item_contents);
        (adapter = new EasyAdapter<String>(new ArrayList(), R.layout.q_j) {
            @Override
            protected void bind(@NonNull ViewHolder helper, @NonNull String item, int index) {
                TextView t_tv = helper.getView(R.id.tv_content);
                t_tv.setText(item);
                // Colors are resolved through `SkinCompatResources`, so the selected color and the
                // normal color follow the active skin.
                if (selectedIndex == index) {
                    t_tv.setTextColor(SkinCompatResources.getColor(t_tv.getContext(), R.color.color_67B6FF));
                } else {
                    t_tv.setTextColor(SkinCompatResources.getColor(t_tv.getContext(), R.color.skin_505B71_CCFFFFFF));
                }
                // The last row hides its divider: with 4 items, only index 3 hides it.
                helper.getView(R.id.line).setVisibility(index == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // The selection is stored before the listener runs, and `notifyDataSetChanged` at
                // the end rebinds every row so the highlight moves, even after a dismiss.
                selectedIndex = position;
                if (null != selectListener) {
                    selectListener.onSelect(position, adapter.getData().get(position));
                }

                if (popupInfo.autoDismiss) dismiss();

                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Returning false means the long press is not consumed.
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
    }
}

/*
 * Binds each AnimationPreference to a toggle row: the label shows the name, the icon and label
 * take their selected state from isShow, and the divider is hidden on the final row.
 */
package com.bm.live2.base.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.live.data.AnimationPreference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveAnimationPrefenceAdapter extends BaseQuickAdapter<AnimationPreference, BaseViewHolder> {


    public LiveAnimationPrefenceAdapter(@Nullable List<AnimationPreference> data) {
        super(R.layout.j_1,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationPreference item, int position) {
        if(item == null) return;
        // With three items lastPos is 2, so row 2 hides its divider and rows 0 and 1 keep it.
        int lastPos=getItemCount()-1;
        boolean lastItem = position>=lastPos;
        ImageView imgIcon = helper.getView(R.id.iv_icon);
        ImageView line=helper.getView(R.id.iv_line);
        TextView textView = helper.getView(R.id.tv_text);
        imgIcon.setSelected(item.isShow());
        textView.setSelected(item.isShow());
        textView.setText(item.getName());
        line.setVisibility(lastItem?View.GONE:View.VISIBLE);
    }
}

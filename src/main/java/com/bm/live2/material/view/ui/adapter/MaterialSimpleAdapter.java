/*
 * Supplies tab views for a TabAdapter of strings. getView inflates an h_pd view per position
 * showing the item text, and setSelected marks the text selected and swaps the indicator image
 * between two drawables.
 */
package com.bm.live2.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.widget.TabAdapter;
import com.bm.live2.information.R;

public class MaterialSimpleAdapter extends TabAdapter<String> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused; the inflater comes
        // from the application context rather than from the parent.
        View root = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.h_pd, parent, false);
        if (root != null) {
            TextView tv = root.findViewById(R.id.tv);
            tv.setText(DefaultV.orEmpty(getItem(position)));
        }

        return root;
    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);
            tv.setSelected(selected);
            // Selected tabs get n_aa as the indicator background, and unselected ones get n_az.
            if (selected) {
                iv.setBackgroundResource(R.drawable.n_aa);
            } else {
                iv.setBackgroundResource(R.drawable.n_az);
            }
        }
    }
}

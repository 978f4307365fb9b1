/*
 * Two-tab header whose tabs are identified by the codes 55 and 66. A tab click first notifies the
 * registered listener with the tab's code and then restyles the tabs, so exactly one looks
 * selected. A separate description icon can carry its own click listener. The first tab is styled
 * as selected when the view is built.
 */
package com.bm.live2.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.live2.information.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 两个Tab切换的布局
 */
public class MaterialTabLayout extends RelativeLayout implements View.OnClickListener{
    private ImageView descIcon;
    private TextView descText;
    private TextView tabFive;
    private TextView tabSix;
    /**
     * Kept so the skin color and drawable lookups in updateTabState use the same context the view
     * was inflated with.
     */
    private Context context;
    /**
     * Optional; tab styling still updates when it is null.
     */
    private onMaterialClickListener clickListener;

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_material_tab_layout, this, true);
        tabFive = findViewById(R.id.tv_tab_5);
        tabSix = findViewById(R.id.tv_tab_6);
        descIcon = findViewById(R.id.iv_show_desc);
        descText = findViewById(R.id.tv_show_desc);
        tabFive.setOnClickListener(this);
        tabSix.setOnClickListener(this);
        // Starts with the first tab selected.
        updateTabState(55);
    }

    /**
     * 更改tab状态
     *
     * @param type 选中的tab，55或66
     */
    private void updateTabState(int type) {
        // Both tabs are reset first, so a type other than 55 or 66 leaves neither tab highlighted.
        tabFive.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
        tabSix.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
        tabFive.setBackground(null);
        tabSix.setBackground(null);
        if (type == 55) {
            tabFive.setTextColor(SkinCompatResources.getColor(context,R.color.color_ffffff));
            tabFive.setBackground((SkinCompatResources.getDrawable(context,R.drawable.bg_material_tab_selected)));
        } else if (type == 66) {
            tabSix.setTextColor(SkinCompatResources.getColor(context,R.color.color_ffffff));
            tabSix.setBackground((SkinCompatResources.getDrawable(context,R.drawable.bg_material_tab_selected)));
        }
    }

    public void setOnMaterialClickListener(onMaterialClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only the icon gets this listener; the descText label next to it gets no click handling here.
     */
    public void addDialogShowListener(OnClickListener listener) {
        if (descIcon != null) {
            descIcon.setOnClickListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_tab_5) {
            // The listener fires even when the tapped tab is already selected, and it is called
            // before the tabs are restyled.
            if (clickListener != null) {
                clickListener.onItemClick(v, 55);
            }
            updateTabState(55);
        } else if (viewId == R.id.tv_tab_6) {
            if (clickListener != null) {
                clickListener.onItemClick(v, 66);
            }
            updateTabState(66);
        }
    }

    /**
     * The type passed is 55 for the first tab and 66 for the second.
     */
    public interface onMaterialClickListener {
        void onItemClick(View v, int type);
    }
}

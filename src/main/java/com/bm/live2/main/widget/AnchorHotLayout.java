/*
 * Builds the hot anchors section as a horizontal list under a title row, and for some anchor types
 * adds a two-column grid of rookie anchors with a "more" link. The anchor type passed to the
 * constructor decides at build time whether the rookie grid and its adapter exist. For any other
 * type the rookie views are hidden, and type "14" renames the hot header instead. Callers then
 * push data through bindHotGroup and bindRookies, and attach click listeners, which are dropped if
 * the matching adapter was never made.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotGroup;
import com.bm.live2.baselib.data.live.data.entity.TitleInfo;
import com.bm.live2.baselib.utils.utils.AnchorTitleBuilder;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorsAdapter;
import com.bm.live2.main.ui.adapter.AnchorHotAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotLayout extends FrameLayout {

    private View contentLayout;
    private View titleLayout;
    private TextView titleName;
    private View titleIcon;
    private RecyclerView hotRecycler;
    private AnchorHotAdapter hotAdapter;

    private View rookieTitleLayout;
    private RecyclerView rookieRecycler;
    private ImageView rookieIcon;
    private TextView rookieTitleName;
    private TextView hotNameText;
    private TextView moreText;
    private AnchorsAdapter rookieAdapter;
    /**
     * Read only inside initView, so it must be set before initView runs; the XML constructors
     * leave it null.
     */
    private String anchorType;

    public AnchorHotLayout(@NonNull Context context, String anchorType) {
        super(context);
        this.anchorType = anchorType;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.k_9, this, true);
        contentLayout = findViewById(R.id.layout_content);
        hotRecycler = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.layout_title);
        hotNameText = findViewById(R.id.tv_hot_name);
        ImageView icon = findViewById(R.id.iv_icon2);
        titleName = titleLayout.findViewById(R.id.tv_name);
        titleIcon = titleLayout.findViewById(R.id.iv_icon);

        rookieTitleLayout = findViewById(R.id.layout_title_rookie);
        rookieRecycler = findViewById(R.id.recyclerView_rookie);
        rookieIcon = rookieTitleLayout.findViewById(R.id.iv_icon);
        rookieTitleName = rookieTitleLayout.findViewById(R.id.tv_name);
        moreText = rookieTitleLayout.findViewById(R.id.tv_more);
        // The "more" link is shown by default and hidden again by hideRookieViews for types
        // without a rookie grid.
        moreText.setVisibility(VISIBLE);
        rookieTitleName.setText("新秀主播");
        // The rookie icon is resolved through AnchorTitleBuilder with key "14", and its background
        // is cleared so that only the image shows.
        rookieIcon.setImageResource(AnchorTitleBuilder.getTitleIconRes("14"));
        rookieIcon.setBackgroundResource(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(linearLayoutManager);
        hotAdapter = new AnchorHotAdapter(getContext());
        hotRecycler.setAdapter(hotAdapter);

        // Only types "1", "2" and "7" create rookieAdapter; for every other type it stays null,
        // which later turns bindRookies and setRookieOnItemClickListener into no-ops.
        if ("1".equals(anchorType) || "2".equals(anchorType) || "7".equals(anchorType)) {
            rookieRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rookieAdapter = new AnchorsAdapter(new ArrayList<>());
            rookieRecycler.setAdapter(rookieAdapter);
        }else{
            hideRookieViews();
        }
    }

    /**
     * Hides the rookie title, grid and more link; for type "14" the hot section header reads
     * "新秀主播" instead.
     */
    private void hideRookieViews(){
        rookieTitleLayout.setVisibility(GONE);
        rookieRecycler.setVisibility(GONE);
        moreText.setVisibility(GONE);
        if("14".equals(anchorType)){
            hotNameText.setText("新秀主播");
        }
    }

    /**
     * Built from XML, anchorType is null, so this path always hides the rookie section and never
     * renames the header.
     */
    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null group, null list or empty list hides the whole content area. A null titleInfo keeps
     * the icon and name from the previous bind.
     */
    public void bindHotGroup(AnchorHotGroup hotGroup) {
        if (hotGroup != null && hotGroup.getHots() != null && !hotGroup.getHots().isEmpty()) {
            contentLayout.setVisibility(VISIBLE);
            TitleInfo titleInfo = hotGroup.getTitleInfo();
            if (titleInfo != null) {
                titleIcon.setBackgroundResource(titleInfo.getResId());
                titleName.setText(titleInfo.getName());
            }
            hotAdapter.setNewData(hotGroup.getHots());
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    /**
     * A null or empty list hides only the rookie title; the grid keeps its visibility, and the
     * list, null included, is still passed to setNewData. When rookieAdapter is null, nothing
     * changes at all.
     */
    public void bindRookies(List<AnchorInfo> rookies) {
        if (rookies == null || rookies.isEmpty()) {
            rookieTitleLayout.setVisibility(GONE);
        } else if (rookieAdapter != null) {
            rookieTitleLayout.setVisibility(VISIBLE);
        }
        if (rookieAdapter != null) {
            rookieAdapter.setNewData(rookies);
        }
    }

    public void setMoreOnClickListener(View.OnClickListener listener) {
        if (moreText != null) {
            moreText.setOnClickListener(listener);
        }
    }

    /**
     * A null listener is ignored rather than clearing an existing one.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (listener != null && hotAdapter != null) {
            hotAdapter.setOnItemClickListener(listener);
        }
    }

    /**
     * Silently does nothing for anchor types that never built the rookie adapter.
     */
    public void setRookieOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (listener != null && rookieAdapter != null) {
            rookieAdapter.setOnItemClickListener(listener);
        }
    }

    public void setTitleLayoutVisible(boolean isVisible) {
        titleLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }
}

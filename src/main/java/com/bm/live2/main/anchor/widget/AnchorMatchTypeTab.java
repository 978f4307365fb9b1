/*
 * Builds a row of up to four sport tabs from the AnchorSortConfig flags, checked in the fixed
 * order football, basketball, tennis, baseball. Each enabled sport appends to three parallel
 * lists, and count records how many were added, so slot n shows list entry n-1 and slots past
 * count stay hidden. A tap runs setViewState for that slot and then hands the sport name to the
 * listener. The first slot is selected at construction without notifying anyone.
 */
package com.bm.live2.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.config.anchor.AnchorSortConfig;
import com.bm.live2.main.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

/**
 * @Desc 赛事tab
 */
public class AnchorMatchTypeTab extends FrameLayout {

    /**
     * Parallel lists indexed by slot. All three must grow together, because slot i reads index i-1
     * from each.
     */
    private List<String> names = new ArrayList<>();
    private List<Integer> normalIcons = new ArrayList<>();
    private List<Integer> selectedIcons = new ArrayList<>();

    private FrameLayout rootLayout;
    private ConstraintLayout tab1Layout, tab2Layout, tab3Layout,tab4Layout;
    private TextView tabName1, tabName2, tabName3,tabName4;
    private ImageView tabBg1, tabBg2,tabBg3,tabBg4;

    private ImageView tabIcon1, tabIcon2,tabIcon3,tabIcon4;

    // 赛事类型数量
    private int count = 0;

    public interface OnMatchTabSelectedListener{
        void onTabSelected(String name);
    }

    /**
     * Receives the sport name on tab taps; while it is null, taps only change the selection.
     */
    private OnMatchTabSelectedListener listener;


    /**
     * Unlike the item widgets, each constructor calls initView directly instead of chaining, so
     * each one inflates the layout and builds the lists once.
     */
    public AnchorMatchTypeTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // The views are looked up before updateTabs and setViewState run, because both of them
        // write to these views.
        LayoutInflater.from(context).inflate(R.layout.layout_anchor_match_type_tab, this, true);
        rootLayout = findViewById(R.id.ll_root);
        tab1Layout = findViewById(R.id.cl1);
        tab2Layout = findViewById(R.id.cl2);
        tab3Layout = findViewById(R.id.cl3);
        tab4Layout = findViewById(R.id.cl4);
        tabName1 = findViewById(R.id.tvName1);
        tabName2 = findViewById(R.id.tvName2);
        tabName3 = findViewById(R.id.tvName3);
        tabName4 = findViewById(R.id.tvName4);

        tabBg1 = findViewById(R.id.iv_bg1);
        tabBg2 = findViewById(R.id.iv_bg2);
        tabBg3 = findViewById(R.id.iv_bg3);
        tabBg4 = findViewById(R.id.iv_bg4);

        tabIcon1 = findViewById(R.id.iv_icon1);
        tabIcon2 = findViewById(R.id.iv_icon2);
        tabIcon3 = findViewById(R.id.iv_icon3);
        tabIcon4 = findViewById(R.id.iv_icon4);

        // Example: with only basketball and baseball enabled, count becomes 2 and names is [篮球,
        // 棒球], so slot 1 shows basketball and slot 2 shows baseball.
        if (AnchorSortConfig.isFootballEnabled()) {
            count++;
            names.add("足球");
            normalIcons.add(R.drawable.ic_football_normal);
            selectedIcons.add(R.drawable.ic_football_selected);
        }

        if (AnchorSortConfig.isBasketballEnabled()) {
            count++;
            names.add("篮球");
            normalIcons.add(R.drawable.ic_basketball_normal);
            selectedIcons.add(R.drawable.ic_basketball_selected);
        }

        if (AnchorSortConfig.isTennisEnabled()) {
            count++;
            names.add("网球");
            normalIcons.add(R.drawable.ic_tennis_normal);
            selectedIcons.add(R.drawable.ic_tennis_selected);
        }

        if (AnchorSortConfig.isBaseballEnabled()) {
            count++;
            names.add("棒球");
            normalIcons.add(R.drawable.ic_baseball_normal);
            selectedIcons.add(R.drawable.ic_baseball_selected);
        }

        // Only two or three tabs switch the root to bg_match_type_tab; with one or four tabs it
        // keeps the layout's background.
        if (count == 2) {
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        }
        else if (count == 3) {
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        }

        // Must come after the lists are built, because it reads them by index.
        updateTabs();

        tab1Layout.setOnClickListener(this::onTab1Clicked);

        tab2Layout.setOnClickListener(this::onTab2Clicked);

        tab3Layout.setOnClickListener(this::onTab3Clicked);

        tab4Layout.setOnClickListener(this::onTab4Clicked);

        // The root takes taps that miss every tab and only logs them, so they do not fall through
        // to views behind it.
        setOnClickListener(AnchorMatchTypeTab::onInterceptClick);

        // Selects slot 1 visually without calling the listener, which cannot be set yet at this
        // point.
        setViewState(1);
    }

    private void updateTabs() {
        tab1Layout.setVisibility(View.GONE);
        tab2Layout.setVisibility(View.GONE);
        tab3Layout.setVisibility(View.GONE);
        tab4Layout.setVisibility(View.GONE);

        // The try guards the index reads; with count at 0 no block runs and all four slots stay
        // GONE.
        try {
            if (count >= 1) {
                tab1Layout.setVisibility(View.VISIBLE);
                tabName1.setText(names.get(0));
                tabIcon1.setImageResource(normalIcons.get(0));
            }

            if (count >= 2) {
                tab2Layout.setVisibility(View.VISIBLE);
                tabName2.setText(names.get(1));
                tabIcon2.setImageResource(normalIcons.get(1));
            }

            if (count >= 3) {
                tab3Layout.setVisibility(View.VISIBLE);
                tabName3.setText(names.get(2));
                tabIcon3.setImageResource(normalIcons.get(2));
            }

            if (count >= 4) {
                tab4Layout.setVisibility(View.VISIBLE);
                tabName4.setText(names.get(3));
                tabIcon4.setImageResource(normalIcons.get(3));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * Each slot handler updates the selection first and then reports the name at that slot's
     * index. An index past the list is caught and printed, and the selection has already changed.
     */
    private void onTab1Clicked(View v) {
        setViewState(1);

        if (listener != null) {
            try {
                listener.onTabSelected(names.get(0));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onTab2Clicked(View v) {
        setViewState(2);

        if (listener != null) {
            try {
                listener.onTabSelected(names.get(1));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onTab3Clicked(View v) {
        setViewState(3);

        if (listener != null) {
            try {
                listener.onTabSelected(names.get(2));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onTab4Clicked(View v) {
        setViewState(4);

        if (listener != null) {
            try {
                listener.onTabSelected(names.get(3));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 拦截点击事件
    private static void onInterceptClick(View v) {
        LogUtil.log("拦截事件");
    }

    /**
     * Resets every slot to unselected: names GONE, backgrounds INVISIBLE, and normal icons for
     * slots within count. Then it shows the name, background and selected icon of the given slot.
     * With count 0, selectedIcons.get(0) throws inside the try, so after the reset no slot appears
     * selected.
     */
    private void setViewState(int tab) {
        try {
            tabName1.setVisibility(View.GONE);
            tabName2.setVisibility(View.GONE);
            tabName3.setVisibility(View.GONE);
            tabName4.setVisibility(View.GONE);

            tabBg1.setVisibility(View.INVISIBLE);
            tabBg2.setVisibility(View.INVISIBLE);
            tabBg3.setVisibility(View.INVISIBLE);
            tabBg4.setVisibility(View.INVISIBLE);

            if (count >= 1) {
                tabIcon1.setImageResource(normalIcons.get(0));
            }

            if (count >= 2) {
                tabIcon2.setImageResource(normalIcons.get(1));
            }

            if (count >= 3) {
                tabIcon3.setImageResource(normalIcons.get(2));
            }

            if (count >= 4) {
                tabIcon4.setImageResource(normalIcons.get(3));
            }

            if (tab == 1) {
                tabBg1.setVisibility(View.VISIBLE);
                tabName1.setVisibility(View.VISIBLE);
                tabIcon1.setImageResource(selectedIcons.get(0));
            }else if (tab == 2) {
                tabBg2.setVisibility(View.VISIBLE);
                tabName2.setVisibility(View.VISIBLE);
                tabIcon2.setImageResource(selectedIcons.get(1));
            }else if (tab == 3) {
                tabBg3.setVisibility(View.VISIBLE);
                tabName3.setVisibility(View.VISIBLE);
                tabIcon3.setImageResource(selectedIcons.get(2));
            }else if (tab == 4) {
                tabBg4.setVisibility(View.VISIBLE);
                tabName4.setVisibility(View.VISIBLE);
                tabIcon4.setImageResource(selectedIcons.get(3));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of enabled sports, which equals the number of visible slots.
     */
    public int getNum() {
        return count;
    }

    /**
     * Replaces any earlier listener; it is not called for the initial selection made at
     * construction.
     */
    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

}

/*
 * A three-tab header (all, hot, search) for a match list that reports taps to a listener as a name
 * and code taken from MatchEnum. Which football or basketball entry is sent depends on sportType:
 * 1 picks football, 2 picks basketball. setSportType stores that type and then builds the child
 * views. setViewState highlights one tab by setting its selected flag, showing its label and
 * swapping its icon. The child view fields are filled only by the three-argument constructor or by
 * setSportType, so one of these must run before setViewState.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.BaseConfig;
import com.bm.live2.config.ConfigId;
import com.bm.live2.score.R;
import com.bm.live2.utils.ClickQuitUtil;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import rxhttp.wrapper.utils.LogUtil;

public class MatchBasketFootBallTab extends FrameLayout implements SkinCompatSupportable {

    /**
     * Click handlers act only on 1 (football) or 2 (basketball). setViewState treats every value
     * other than 1 as basketball.
     */
    private int sportType;

    private LinearLayout allLayout;
    private TextView allText;
    private ImageView allIcon;
    private LinearLayout hotLayout;
    private TextView hotText;
    private ImageView hotIcon;
    private LinearLayout searchLayout;
    private TextView searchText;
    private ImageView searchIcon;


    /**
     * Stays null until setOnMatchTabSelectedListener runs, and while it is null every tab tap is
     * ignored.
     */
    private OnMatchTabSelectedListener tabListener;


    /**
     * This constructor and the two-argument one do not build child views, so setSportType must be
     * called before setViewState.
     */
    public MatchBasketFootBallTab(@NonNull Context context) {
        super(context);
    }

    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchBasketFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the tab layout attached to this frame, then looks up each tab's container, label
     * and icon. It also sets the search label text and wires the click handlers.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.h_fr, this, true);
        allLayout = findViewById(R.id.ll_All);
        hotLayout = findViewById(R.id.ll_hot);
        searchLayout = findViewById(R.id.ll_search);
        allText = findViewById(R.id.tv_All);
        hotText = findViewById(R.id.tv_hot);
        searchText = findViewById(R.id.tv_search);
        searchText.setText(StringChartEncrypt.getJCai());
        allIcon = findViewById(R.id.iv_All);
        hotIcon = findViewById(R.id.iv_hot);
        searchIcon = findViewById(R.id.iv_search);
        LinearLayout containerLayout = findViewById(R.id.containerTab);
        allLayout.setOnClickListener(this::onAllClick);
        // The search handler is attached to the icon rather than its layout, so taps on other
        // parts of the search tab do not select it.
        searchIcon.setOnClickListener(this::onSearchClick);
        hotLayout.setOnClickListener(this::onHotClick);
        // Taps on the frame outside the child listeners reach a handler that only logs, so they
        // are consumed here.
        this.setOnClickListener(MatchBasketFootBallTab::onBlockedClick);
    }

    private void onAllClick(View v) {
        // Returns early when ClickQuitUtil reports a repeated tap, so a fast double tap fires the
        // listener once.
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        if (tabListener != null) {
            // For example, sportType 2 sends ALL_BASKETBALL's desc and code, while sportType 0
            // sends nothing.
            if (1 == sportType) {
                tabListener.onTabSelected(MatchEnum.ALL_FOOTBALL.desc, MatchEnum.ALL_FOOTBALL.code);
            } else if (2 == sportType) {
                tabListener.onTabSelected(MatchEnum.ALL_BASKETBALL.desc, MatchEnum.ALL_BASKETBALL.code);
            }
        }
    }

    private void onSearchClick(View v) {
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        if (tabListener != null) {
            tabListener.onTabSelected(MatchEnum.SEARCH.desc, MatchEnum.SEARCH.code);
        }
    }

    private void onHotClick(View v) {
        if (ClickQuitUtil.isDoubleClick()) {
            return;
        }
        if (tabListener != null) {
            if (1 == sportType) {
                tabListener.onTabSelected(MatchEnum.HOT_FOOTBALL.desc, MatchEnum.HOT_FOOTBALL.code);
            } else if (2 == sportType) {
                tabListener.onTabSelected(MatchEnum.HOT_BASKETBALL.desc, MatchEnum.HOT_BASKETBALL.code);
            }
        }
    }

    private static void onBlockedClick(View v) {
        LogUtil.log("拦截事件");
    }


    boolean getJc() {
        boolean flagRisk;
        // The flag defaults to true when unset, so this method returns false unless "riskFlag" was
        // stored as false.
        flagRisk = SpUtil.getBooleanOrDefault("riskFlag", true);
        return !flagRisk;
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener onMatchTabSelectedListener) {
        tabListener = onMatchTabSelectedListener;
    }

    public void setSportType(int sportType) {
        // The type is stored before the views are built, so handlers read the new value.
        this.sportType = sportType;
        initViews(getContext());
    }


    /**
     * State 1 selects all, 2 selects hot and 3 selects search. Any other value leaves every tab
     * deselected with its default icon.
     */
    public void setViewState(int state) {
        // Fall back to the "all" tab when the search tab is disabled for this sport
        if (sportType == 1) {
            if (!BaseConfig.isEnabled(ConfigId.footballSearchTab())) {
                // For example, with sportType 1, the football flag off and state 3, the state
                // becomes 1 and the all tab is highlighted.
                if (state == 3) {
                    state = 1;
                }
            }
        } else {
            // Any sport type other than 1 is checked against the basketball flag.
            if (!BaseConfig.isEnabled(ConfigId.basketballSearchTab())) {
                if (state == 3) {
                    state = 1;
                }
            }
        }

        // Clears all three tabs first, so only the chosen tab ends up highlighted.
        allLayout.setSelected(false);
        hotLayout.setSelected(false);
        searchLayout.setSelected(false);
        allText.setVisibility(GONE);
        hotText.setVisibility(GONE);
        searchText.setVisibility(GONE);
        allIcon.setImageResource(R.drawable.n_0d);
        hotIcon.setImageResource(R.drawable.n_ps);
        searchIcon.setImageResource(R.drawable.n_89);

        // These casts throw ClassCastException if the parent gives the tabs params that are not
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams allLayoutParams = (ViewGroup.MarginLayoutParams) allLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams hotLayoutParams = (ViewGroup.MarginLayoutParams) hotLayout.getLayoutParams();
        ViewGroup.MarginLayoutParams searchLayoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();

        if (state == 1) {
            allLayout.setSelected(true);
            allIcon.setImageResource(R.drawable.n_03);
            allText.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            hotLayout.setSelected(true);
            hotIcon.setImageResource(R.drawable.n_pf);
            hotText.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            searchLayout.setSelected(true);
            searchIcon.setImageResource(R.drawable.n_8p);
            searchText.setVisibility(VISIBLE);
            // Margins are assigned only in this branch. The other branches leave whatever margins
            // are already set.
            allLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_11);
            hotLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_8);// 控制间距
        }
    }

    @Override
    public void applySkin() {

    }

    /**
     * Receives the desc and code of the MatchEnum entry for the tapped tab.
     */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String name, int code);
    }

}

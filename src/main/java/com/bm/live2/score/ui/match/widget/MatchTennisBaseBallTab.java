/*
 * Tab strip that switches between tennis and baseball, plus a search icon. The layout is inflated
 * once in the constructor. Each tap on a sport repaints the strip through setViewState and then
 * reports the MatchEnum desc and code to the listener, while a search tap only reports. state
 * holds the desc last passed to setViewState, so applySkin can redraw the same selection with the
 * current skin's drawables.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.score.R;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import rxhttp.wrapper.utils.LogUtil;

/**
 * @description 赛事 网球棒球 tab
 */
public class MatchTennisBaseBallTab extends FrameLayout implements SkinCompatSupportable {
    private OnMatchTabSelectedListener listener;
    private LinearLayout tennisLayout;
    private LinearLayout baseballLayout;
    private TextView tennisText;
    private TextView baseballText;
    private ImageView tennisIcon;
    private ImageView baseballIcon;
    private ImageView searchIcon;
    /**
     * Starts as the tennis desc, but initView never applies it. The strip therefore shows the
     * layout's own look until a tap or applySkin calls setViewState.
     */
    private String state = MatchEnum.TENNIS_BALL.desc;


    public interface OnMatchTabSelectedListener {
        void onTabSelected(String type, int code);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    public MatchTennisBaseBallTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchTennisBaseBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.h_fu, this, true);

        tennisLayout = findViewById(R.id.ll_wangqiu);
        baseballLayout = findViewById(R.id.ll_bangqiu);
        tennisText = findViewById(R.id.tv_wangqiu);
        baseballText = findViewById(R.id.tv_bangqiu);
        tennisIcon = findViewById(R.id.iv_wangqiu);
        baseballIcon = findViewById(R.id.iv_bangqiu);
        searchIcon = findViewById(R.id.iv_search);
        // 设置标签文字
        tennisText.setText(MatchEnum.TENNIS_BALL.desc);
        baseballText.setText(MatchEnum.BASE_BALL.desc);

        tennisLayout.setOnClickListener(this::onTennisClick);
        searchIcon.setOnClickListener(this::onSearchClick);
        baseballLayout.setOnClickListener(this::onBaseBallClick);
        // The container listener makes the frame clickable, so taps outside the three targets are
        // swallowed and logged rather than passed to views underneath.
        setOnClickListener(view1 -> consumeClick(view1));
    }

    /**
     * Repaints before notifying, and repaints even when no listener is set.
     */
    private void onTennisClick(View view) {
        setViewState(MatchEnum.TENNIS_BALL.desc);
        if (listener != null) {
            listener.onTabSelected(MatchEnum.TENNIS_BALL.desc, MatchEnum.TENNIS_BALL.code);
        }
    }

    /**
     * Search leaves state and the highlight unchanged; it only forwards the SEARCH entry.
     */
    private void onSearchClick(View view) {
        if (listener != null) {
            listener.onTabSelected(MatchEnum.SEARCH.desc, MatchEnum.SEARCH.code);
        }
    }

    private void onBaseBallClick(View view) {
        setViewState(MatchEnum.BASE_BALL.desc);
        if (listener != null) {
            listener.onTabSelected(MatchEnum.BASE_BALL.desc, MatchEnum.BASE_BALL.code);
        }
    }

    private static void consumeClick(View view1) {
        LogUtil.log("拦截事件");
    }

    /**
     * Resets both tabs to unselected, then highlights the one whose desc equals stateType. The
     * SEARCH desc, or any other string, leaves both unselected. stateType must be non-null because
     * equals is called on it.
     */
    private void setViewState(String stateType) {
        state = stateType;
        tennisLayout.setBackground(null);
        baseballLayout.setBackground(null);
        tennisText.setVisibility(View.GONE);
        baseballText.setVisibility(View.GONE);
        // 默认所有 icon 为未选中状态
        tennisIcon.setImageResource(R.drawable.n_a1);  // 未选中网球图标
        baseballIcon.setImageResource(R.drawable.n_os);  // 未选中棒球图标
        searchIcon.setImageResource(R.drawable.n_qj);  // 搜索图标

        if (stateType.equals(MatchEnum.TENNIS_BALL.desc)) {
            tennisLayout.setBackgroundResource(R.drawable.n_z1);  // 选中背景
            tennisIcon.setImageResource(R.drawable.n_aq); // 选中图标
            tennisText.setVisibility(View.VISIBLE);
        } else if (stateType.equals(MatchEnum.BASE_BALL.desc)) {
            baseballLayout.setBackgroundResource(R.drawable.n_z1);  // 选中背景
            baseballIcon.setImageResource(R.drawable.n_of); // 选中图标
            baseballText.setVisibility(View.VISIBLE);
        } else if (stateType.equals(MatchEnum.SEARCH.desc)) {
            // 搜索无选中样式
        }
    }

    /**
     * Called on a skin change. Re-running setViewState with the stored state reloads the icons and
     * background from the new skin.
     */
    @Override
    public void applySkin() {
        setViewState(state);
    }
}

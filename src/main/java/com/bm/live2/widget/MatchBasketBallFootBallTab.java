/*
 * A two-tab switch backed by sportType, with 1 for the first tab and 2 for the second. Tapping the
 * tab that is not selected restyles both tabs through setViewState and then reports the tab's name
 * and type to the listener. Repeated taps are filtered by ClickQuitUtil, and taps on the selected
 * tab do nothing. setSportType changes the selection without notifying the listener. A click
 * listener on the root frame consumes taps that land outside the two tabs.
 */
package com.bm.live2.widget;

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

import com.bm.live2.baselib.R;
import com.bm.live2.utils.ClickQuitUtil;
import com.github.zalsabex.support.widget.SkinCompatSupportable;

import rxhttp.wrapper.utils.LogUtil;

/**
 * <pre>
 *     desc  : 足球和篮球切换的tab
 *     <p>
 *     1足球 2篮球
 * </pre>
 */
public class MatchBasketBallFootBallTab extends FrameLayout implements SkinCompatSupportable {
    /**
     * Every constructor inflates and wires the views, so the tab is ready before any setter is
     * called.
     */
    public MatchBasketBallFootBallTab(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchBasketBallFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchBasketBallFootBallTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private LinearLayout allTab;
    private LinearLayout hotTab;

    private TextView allText;
    private TextView hotText;

    private ImageView allIcon;
    private ImageView hotIcon;

    /**
     * Holds 1 or 2 in normal use. setSportType stores any value, and for values other than these
     * both tabs show as unselected.
     */
    private int sportType = 1;//足球

    private OnMatchTabSelectedListener listener;

    private void initView(Context context) {
        // Inflated straight into this frame; the ids looked up below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.y_e, this, true);

        {
            allTab = findViewById(R.id.ll_All);
            hotTab = findViewById(R.id.ll_hot);

            allText = findViewById(R.id.tv_All);
            hotText = findViewById(R.id.tv_hot);

            allIcon = findViewById(R.id.iv_All);
            hotIcon = findViewById(R.id.iv_hot);

            allTab.setOnClickListener(this::onAllClick);
            hotTab.setOnClickListener(this::onHotClick);
            // Starts with the first tab selected.
            setViewState(1);
        }
        // Giving the frame its own listener makes it clickable, so taps on its empty area are
        // consumed and logged rather than passed to views behind it.
        this.setOnClickListener(MatchBasketBallFootBallTab::onInterceptClick);
    }

    private void onAllClick(View view) {
        // Rapid repeated taps are ignored before any state changes.
        if(ClickQuitUtil.isDoubleClick()){
            return;
        }
        // Tapping the already selected tab changes nothing and fires no callback.
        if(1 == sportType){
            return;
        }

        setViewState(1);


        if(null != this.listener){
            // sportType is already 1 here because setViewState updated it just above.
            this.listener.onTabSelected("足球",sportType);
        }
    }

    private void onHotClick(View view) {
        if(ClickQuitUtil.isDoubleClick()){
            return;
        }
        if(2 == sportType){
            return;
        }
        setViewState(2);

        if(null != this.listener){
            this.listener.onTabSelected("篮球",sportType);
        }
    }

    private static void onInterceptClick(View view) {
        //拦截点击事件
        LogUtil.log("拦截事件");
    }


    public int getSportType() {
        return sportType;
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the UI only; the listener is not called.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        setViewState(sportType);
    }

    @Override
    public void applySkin() {

    }

    /**
     * 足球 篮球切换UI
     * @param tab 1足球 2篮球
     */
    public void setViewState(int tab) {
        // setViewState writes sportType itself, so calling it directly also changes what
        // getSportType returns.
        sportType = tab;
        // Both tabs are reset to their unselected icon and hidden text first; then only the chosen
        // tab is highlighted.
        allTab.setSelected(false);
        hotTab.setSelected(false);
        allText.setVisibility(GONE);
        hotText.setVisibility(GONE);
        allIcon.setImageResource(R.drawable.n_yy);
        hotIcon.setImageResource(R.drawable.n_oj);
        if(tab == 1){
            allTab.setSelected(true);
            allIcon.setImageResource(R.drawable.n_yg);
            allText.setVisibility(VISIBLE);
        }else if (tab == 2){
            hotTab.setSelected(true);
            hotIcon.setImageResource(R.drawable.n_oi);
            hotText.setVisibility(VISIBLE);
        }

    }

    /**
     * Receives the new tab's name and its type, 1 or 2.
     */
    public interface OnMatchTabSelectedListener {

        /**
         * tab切换
         *
         * @param tabName  tab名称
         * @param position 1足球 2篮球
         */
        void onTabSelected(String tabName, int position);

    }
}

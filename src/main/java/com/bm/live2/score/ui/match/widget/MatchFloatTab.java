/*
 * Floating row of filter buttons for a match list: all, host, away, and two half buttons used only
 * for football. setSportType stores the sport and rebuilds the layout. After that, each tap
 * vibrates, reports the chosen MatchEnum desc and code to the registered listener, and repaints
 * every button through updateSelection. sportType 1 uses the MATCH_FOOTBALL_* entries and 2 the
 * MATCH_BASKETBALL_* ones. The button fields stay null until setSportType runs, so the visibility
 * setters depend on that call. The listener is read at tap time, so it may be registered before or
 * after the sport is set.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import rxhttp.wrapper.utils.LogUtil;

/**
 * @description 赛程浮动tab选项
 */
public class MatchFloatTab extends FrameLayout {

    private Button allButton;
    private Button hostPlaceButton;
    private Button awayPlaceButton;
    private Button halfUpButton;
    private Button halfDownButton;
    /**
     * Kept from the constructor so initViews can inflate the layout later, outside construction.
     */
    private Context context;
    private OnMatchTabSelectedListener listener;
    /**
     * Stays 0 until setSportType is called. Only 1 and 2 have branches below, so any other value
     * leaves the all, host and away taps doing nothing beyond the vibration.
     */
    private int sportType;

    public MatchFloatTab(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MatchFloatTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Each handler goes through OnSingleClickListener and vibrates before anything else. Selection
     * is repainted only inside the listener check, so with no listener registered a tap vibrates
     * but the highlighted button does not move.
     */
    private void bindClickListeners() {
        allButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();
                if (listener != null) {
                    // Football and basketball codes differ, so the sport decides which enum entry
                    // is sent; updateSelection then accepts either variant.
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_ALL.desc, MatchEnum.MATCH_FOOTBALL_ALL.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_ALL.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_ALL.desc, MatchEnum.MATCH_BASKETBALL_ALL.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_ALL.code);
                    }
                }
            }
        });

        hostPlaceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();
                if (listener != null) {
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HOST.desc, MatchEnum.MATCH_FOOTBALL_HOST.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HOST.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_HOST.desc, MatchEnum.MATCH_BASKETBALL_HOST.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_HOST.code);
                    }
                }
            }
        });

        awayPlaceButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();
                if (listener != null) {
                    if (1 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_AWAY.desc, MatchEnum.MATCH_FOOTBALL_AWAY.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                    } else if (2 == sportType) {
                        listener.onTabSelected(MatchEnum.MATCH_BASKETBALL_AWAY.desc, MatchEnum.MATCH_BASKETBALL_AWAY.code);
                        updateSelection(MatchEnum.MATCH_BASKETBALL_AWAY.code);
                    }
                }
            }
        });
        // The half buttons get handlers only for football. For sportType 2, initViews hides them
        // and they keep no click listener.
        if (1 == sportType) {
            halfUpButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    VibratorManager.INSTANCE.vibrate();
                    if (listener != null) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc, MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HALF_UP.code);
                    }
                }
            });

            halfDownButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    VibratorManager.INSTANCE.vibrate();
                    if (listener != null) {
                        listener.onTabSelected(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc, MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                        updateSelection(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code);
                    }
                }
            });
        }

    }

    /**
     * Receives the MatchEnum desc as type, together with its numeric code, for the tapped button.
     */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String type, int code);
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Call this before any other method. Each call runs initViews, which replaces the layout in
     * this view with a fresh one and binds the listeners.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        initViews();
    }


    /**
     * Runs on every setSportType call. Removing the old children first keeps a second call from
     * stacking a second copy of the layout under the first, with the fields pointing only at the
     * new copy.
     */
    private void initViews() {
        // 加载布局
        removeAllViews();
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the whole tab.
        View view = LayoutInflater.from(context).inflate(R.layout.h_fy, this, true);

        // 获取控件
        allButton = (Button) view.findViewById(R.id.btn_all);
        // A freshly built layout always starts with the all button highlighted in white. The other
        // buttons keep whatever state the layout gives them until the first tap.
        allButton.setSelected(true);
        allButton.setTextColor(Color.parseColor("#ffffff"));

        hostPlaceButton = (Button) view.findViewById(R.id.btn_host_place);
        awayPlaceButton = (Button) view.findViewById(R.id.btn_away_place);
        halfUpButton = (Button) view.findViewById(R.id.btn_half_up);
        halfDownButton = (Button) view.findViewById(R.id.btn_half_down);
        if (2 == sportType) {
            halfUpButton.setVisibility(View.GONE);
            halfDownButton.setVisibility(View.GONE);
        }

        // 绑定点击事件
        bindClickListeners();
        // Giving the container its own click listener makes it clickable. Taps on the gaps between
        // buttons are then consumed and logged here instead of reaching views behind the floating
        // tab.
        setOnClickListener(view1 -> consumeClick(view1));
    }

    private static void consumeClick(View view1) {
        LogUtil.log("拦截事件");
    }


    /**
     * Sets every button from one code: a button is selected when the code equals its football or
     * basketball entry. Selected text turns white; otherwise the skin colour is read at each call,
     * so it follows the current skin. For example, a basketball host tap passes
     * MATCH_BASKETBALL_HOST.code, which selects hostPlaceButton and clears all and away.
     */
    private void updateSelection(int selectedCode) {
        // 按所选 code 更新所有按钮状态
        allButton.setSelected(selectedCode == MatchEnum.MATCH_FOOTBALL_ALL.code || selectedCode == MatchEnum.MATCH_BASKETBALL_ALL.code);
        allButton.setTextColor(
                (selectedCode == MatchEnum.MATCH_FOOTBALL_ALL.code || selectedCode == MatchEnum.MATCH_BASKETBALL_ALL.code) ?
                        Color.parseColor("#ffffff") : SkinCompatResources.getColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));

        hostPlaceButton.setSelected(selectedCode == MatchEnum.MATCH_FOOTBALL_HOST.code || selectedCode == MatchEnum.MATCH_BASKETBALL_HOST.code);
        hostPlaceButton.setTextColor(
                (selectedCode == MatchEnum.MATCH_FOOTBALL_HOST.code || selectedCode == MatchEnum.MATCH_BASKETBALL_HOST.code) ?
                        Color.parseColor("#ffffff") : SkinCompatResources.getColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));

        awayPlaceButton.setSelected(selectedCode == MatchEnum.MATCH_FOOTBALL_AWAY.code || selectedCode == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        awayPlaceButton.setTextColor(
                (selectedCode == MatchEnum.MATCH_FOOTBALL_AWAY.code || selectedCode == MatchEnum.MATCH_BASKETBALL_AWAY.code) ?
                        Color.parseColor("#ffffff") : SkinCompatResources.getColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        // Half buttons are repainted only for football, the one sport for which they have
        // handlers.
        if (1 == sportType) {
            halfUpButton.setSelected(selectedCode == 115);
            halfUpButton.setTextColor(selectedCode == 115 ? Color.parseColor("#ffffff") : SkinCompatResources.getColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));

            halfDownButton.setSelected(selectedCode == 116);
            halfDownButton.setTextColor(selectedCode == 116 ? Color.parseColor("#ffffff") : SkinCompatResources.getColor(getContext(), R.color.skin_new_text_2c2a29_e6ffffff));
        }
    }

    public void setViewState(int stateType) {
    }

    // 单独控制下半场按钮的显示
    public void setHalfDownVisible(boolean visible) {
        // halfDownButton is null until setSportType has inflated the layout, so this must come
        // after that call.
        halfDownButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 单独控制上半场按钮的显示
    public void setHalfUpVisible(boolean visible) {
        halfUpButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a row of up to four tappable game-type tabs. Which types appear, and in what order, is
 * fixed once at construction by four checks in MatchESportConfig. Each enabled type adds its name,
 * unselected icon and selected icon to three parallel lists at the same index, and tabCount counts
 * them, so layout slot N shows list entry N-1. refreshTabs reveals only the filled slots.
 * setViewState resets every slot to its unselected look, then highlights one slot by showing its
 * name, background and selected icon. A tab click highlights its slot and passes that slot's name
 * to the listener; slot 1 starts highlighted.
 */
package com.bm.live2.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.config.match.MatchESportConfig;
import com.bm.live2.match.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

/**
 * 电竞赛事类型Tab
 *
 */
public class MatchTypeTab extends SkinCompatFrameLayout {

    private FrameLayout rootLayout;

    /**
     * Tab 模块
     */
    private ConstraintLayout tabLayout1;
    private ConstraintLayout tabLayout2;
    private ConstraintLayout tabLayout3;
    private ConstraintLayout tabLayout4;

    private TextView nameText1;
    private TextView nameText2;
    private TextView nameText3;
    private TextView nameText4;

    private ImageView bgImage1;
    private ImageView bgImage2;
    private ImageView bgImage3;
    private ImageView bgImage4;
    private ImageView iconImage1;
    private ImageView iconImage2;
    private ImageView iconImage3;
    private ImageView iconImage4;

    /**
     * Number of enabled types, kept equal to the size of descriptions, normalIcons and
     * selectedIcons; slot N is usable only when N <= tabCount.
     */
    private int tabCount = 0;
    /**
     * 赛事类型名称：LOL、DOTA、CS、KOG
     */
    private List<String> descriptions = new ArrayList<>();
    /**
     * 未选中时资源
     */
    private List<Integer> normalIcons = new ArrayList<>();
    /**
     * 选中时资源
     */
    private List<Integer> selectedIcons = new ArrayList<>();

    /**
     * May stay null; clicks still move the highlight but nobody is told.
     */
    private OnMatchTabSelectedListener listener;

    public MatchTypeTab(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with attach set to true, so the children belong to this view and the findViewById
     * calls below can reach them; the lists must be filled before refreshTabs and setViewState
     * read them.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.a_q, this, true);

        rootLayout = findViewById(R.id.ll_root);

        tabLayout1 = findViewById(R.id.cl1);
        tabLayout2 = findViewById(R.id.cl2);
        tabLayout3 = findViewById(R.id.cl3);
        tabLayout4 = findViewById(R.id.cl4);

        nameText1 = findViewById(R.id.tvName1);
        nameText2 = findViewById(R.id.tvName2);
        nameText3 = findViewById(R.id.tvName3);
        nameText4 = findViewById(R.id.tvName4);

        bgImage1 = findViewById(R.id.iv_bg1);
        bgImage2 = findViewById(R.id.iv_bg2);
        bgImage3 = findViewById(R.id.iv_bg3);
        bgImage4 = findViewById(R.id.iv_bg4);

        iconImage1 = findViewById(R.id.iv_icon1);
        iconImage2 = findViewById(R.id.iv_icon2);
        iconImage3 = findViewById(R.id.iv_icon3);
        iconImage4 = findViewById(R.id.iv_icon4);

        String defaultType = "";
        // The order of these four blocks fixes the tab order; for example, with only DOTA and KOG
        // enabled, tabCount is 2, slot 1 shows DOTA and slot 2 shows KOG.
        if (MatchESportConfig.isLolEnabled()) {
            if (TextUtils.isEmpty(defaultType)) {
                defaultType = MatchEnum.LOL.desc;
            }
            tabCount++;
            descriptions.add(MatchEnum.LOL.desc);
            normalIcons.add(R.drawable.n_zi);
            selectedIcons.add(R.drawable.n_zj);
        }
        if (MatchESportConfig.isDotaEnabled()) {
            if (TextUtils.isEmpty(defaultType)) {
                defaultType = MatchEnum.DOTA.desc;
            }
            tabCount++;
            descriptions.add(MatchEnum.DOTA.desc);
            normalIcons.add(R.drawable.n_ze);
            selectedIcons.add(R.drawable.n_zs);
        }
        if (MatchESportConfig.isCsEnabled()) {
            if (TextUtils.isEmpty(defaultType)) {
                defaultType = MatchEnum.CS.desc;
            }
            tabCount++;
            descriptions.add(MatchEnum.CS.desc);
            normalIcons.add(R.drawable.n_zz);
            selectedIcons.add(R.drawable.n_za);
        }
        if (MatchESportConfig.isKogEnabled()) {
            if (TextUtils.isEmpty(defaultType)) {
                defaultType = MatchEnum.KOG.desc;
            }
            tabCount++;
            descriptions.add(MatchEnum.KOG.desc);
            normalIcons.add(R.drawable.n_zf);
            selectedIcons.add(R.drawable.n_zh);
        }
        // Runs only after all four checks, so it sees the final tabCount and list sizes.
        refreshTabs();

        // Listeners are set on all four slots, but a slot left GONE by refreshTabs is not shown
        // and cannot be tapped.
        tabLayout1.setOnClickListener(this::onTab1Click);
        tabLayout2.setOnClickListener(this::onTab2Click);
        tabLayout3.setOnClickListener(this::onTab3Click);
        tabLayout4.setOnClickListener(this::onTab4Click);

        // Making the container clickable means taps that miss every tab are taken here and only
        // logged; they do not reach views behind this one.
        setOnClickListener(MatchTypeTab::onInterceptClick);

        // Starts with slot 1 highlighted without notifying anyone; if no type is enabled,
        // selectedIcons is empty and nothing is highlighted.
        setViewState(1);
    }

    /**
     * Hides all four slots first, so a slot is visible only when tabCount and both lists reach it.
     * Visible slots get their name and unselected icon; the highlight is left to setViewState.
     */
    private void refreshTabs() {
        tabLayout1.setVisibility(View.GONE);
        tabLayout2.setVisibility(View.GONE);
        tabLayout3.setVisibility(View.GONE);
        tabLayout4.setVisibility(View.GONE);
        if (tabCount >= 1 && descriptions.size() >= 1 && normalIcons.size() >= 1) {
            tabLayout1.setVisibility(View.VISIBLE);
            nameText1.setText(descriptions.get(0));
            iconImage1.setBackgroundResource(normalIcons.get(0));
        }
        if (tabCount >= 2 && descriptions.size() >= 2 && normalIcons.size() >= 2) {
            tabLayout2.setVisibility(View.VISIBLE);
            nameText2.setText(descriptions.get(1));
            iconImage2.setBackgroundResource(normalIcons.get(1));
        }
        if (tabCount >= 3 && descriptions.size() >= 3 && normalIcons.size() >= 3) {
            tabLayout3.setVisibility(View.VISIBLE);
            nameText3.setText(descriptions.get(2));
            iconImage3.setBackgroundResource(normalIcons.get(2));
        }
        if (tabCount >= 4 && descriptions.size() >= 4 && normalIcons.size() >= 4) {
            tabLayout4.setVisibility(View.VISIBLE);
            nameText4.setText(descriptions.get(3));
            iconImage4.setBackgroundResource(normalIcons.get(3));
        }
    }

    /**
     * Highlights first, then reports descriptions.get(0), a type name such as MatchEnum.LOL.desc
     * rather than an index; tapping the same tab again reports it again.
     */
    private void onTab1Click(View view) {
        setViewState(1);
        if (listener != null) {
            listener.onTabSelected(descriptions.get(0));
        }
    }

    private void onTab2Click(View view) {
        setViewState(2);
        if (listener != null) {
            listener.onTabSelected(descriptions.get(1));
        }
    }

    private void onTab3Click(View view) {
        setViewState(3);
        if (listener != null) {
            listener.onTabSelected(descriptions.get(2));
        }
    }

    private void onTab4Click(View view) {
        setViewState(4);
        if (listener != null) {
            listener.onTabSelected(descriptions.get(3));
        }
    }

    private static void onInterceptClick(View view) {
        LogUtil.log("拦截事件");
    }

    /**
     * type is a 1-based slot number. Every name is hidden and every icon reset to its unselected
     * image before one slot is highlighted, so at most one slot looks selected. A type outside 1
     * to 4, or past the filled slots, leaves all slots unselected.
     */
    private void setViewState(int type) {
        nameText1.setVisibility(View.GONE);
        nameText2.setVisibility(View.GONE);
        nameText3.setVisibility(View.GONE);
        nameText4.setVisibility(View.GONE);
        // Backgrounds use INVISIBLE rather than GONE, so they still take part in layout while
        // hidden.
        bgImage1.setVisibility(View.INVISIBLE);
        bgImage2.setVisibility(View.INVISIBLE);
        bgImage3.setVisibility(View.INVISIBLE);
        bgImage4.setVisibility(View.INVISIBLE);
        if (tabCount >= 1 && normalIcons.size() >= 1) {
            iconImage1.setBackgroundResource(normalIcons.get(0));
        }
        if (tabCount >= 2 && normalIcons.size() >= 2) {
            iconImage2.setBackgroundResource(normalIcons.get(1));
        }
        if (tabCount >= 3 && normalIcons.size() >= 3) {
            iconImage3.setBackgroundResource(normalIcons.get(2));
        }
        if (tabCount >= 4 && normalIcons.size() >= 4) {
            iconImage4.setBackgroundResource(normalIcons.get(3));
        }
        // Example: with three types and type 3, slots 1 and 2 keep their unselected icons, and
        // slot 3 shows its background, its name and selectedIcons.get(2).
        if (type == 1 && selectedIcons.size() >= 1) {
            bgImage1.setVisibility(View.VISIBLE);
            nameText1.setVisibility(View.VISIBLE);
            iconImage1.setBackgroundResource(selectedIcons.get(0));
        } else if (type == 2 && selectedIcons.size() >= 2) {
            bgImage2.setVisibility(View.VISIBLE);
            nameText2.setVisibility(View.VISIBLE);
            iconImage2.setBackgroundResource(selectedIcons.get(1));
        } else if (type == 3 && selectedIcons.size() >= 3) {
            bgImage3.setVisibility(View.VISIBLE);
            nameText3.setVisibility(View.VISIBLE);
            iconImage3.setBackgroundResource(selectedIcons.get(2));
        } else if (type == 4 && selectedIcons.size() >= 4) {
            bgImage4.setVisibility(View.VISIBLE);
            nameText4.setVisibility(View.VISIBLE);
            iconImage4.setBackgroundResource(selectedIcons.get(3));
        }
    }

    /**
     * Returns the number of enabled types, which is 0 when every check in initViews was false.
     */
    public int getNum() {
        return tabCount;
    }

    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the type name from descriptions for the tapped slot.
     */
    public interface OnMatchTabSelectedListener {
        void onTabSelected(String name);
    }
}

/*
 * Builds one text-and-images entry for the zone list. It inflates its own layout, uses its own
 * non-gray title style, and draws a pinned badge from the size alone. setData stores an
 * InformationItemData, and bindData fills the user header, the counter bar and the title, then
 * builds a new nine-cell grid adapter. Grid taps go to the face listener, counter-bar and
 * whole-entry taps go to one function listener, and header taps go to the user listener. The face
 * listener is read only while bindData builds the adapter, so it must be set before setData.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.widget.multiview.NineGridView;
import com.bm.live2.common.widget.multiview.NineGridViewClickAdapter;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.data.UserInfoData;
import com.bm.live2.information.listener.OnFaceClickListener;
import com.bm.live2.information.listener.OnFunctionClickListener;
import com.bm.live2.information.listener.OnUserInfoViewClickListener;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class InfoListZoneItemView extends LinearLayout {
    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView titleView;
    private NineGridView nineGridView;
    private NineGridViewClickAdapter gridAdapter;
    private InfoFunctionView functionView;
    private SingleImageView singleImageView;
    private InformationItemData itemData;
    /**
     * Read only while bindData creates the grid adapter, not at tap time.
     */
    private OnFaceClickListener faceClickListener;

    public InfoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A null item is skipped, so a reused view keeps the previous item's content.
     */
    private void bindData() {
        if (itemData != null) {
            UserInfoData userData = itemData.userInfoData;
            // The header is filled even when it is then hidden, so a later bind that shows it
            // already has data.
            userInfoView.setData(userData);
            functionView.setData(itemData.toInfoFunctionItemData());
            if (itemData.showUser) {
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            // A pinned entry gets the badge span. Other entries show plain text, with null or
            // empty mapped to an empty string.
            if (itemData.isTop) {
                setTopTitle(titleView, itemData.title);
            } else {
                titleView.setText(emptyIfNull(itemData.title));
            }
            // A style is applied on both branches, so a reused view never keeps the previous
            // item's gray title.
            if(itemData.gray){
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
            }else{
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_505B71_ccffffff,R.color.skin_505B71_ccffffff);
            }
            // The grid is always shown and the single-image view always hidden.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);

            //九宫格
            gridAdapter = new NineGridViewClickAdapter(getContext(), itemData.newsImgs);
            gridAdapter.setListener(faceClickListener);
            nineGridView.setAdapter(gridAdapter);
        }
    }

    private void initViews() {
        // Clearing first keeps a repeated inflation from adding a second copy of the layout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.b_5, this);
        baseLayout = view.findViewById(R.id.baseLayout);
        userInfoView = view.findViewById(R.id.userInfoView);
        titleView = view.findViewById(R.id.tvTitle);
        nineGridView = view.findViewById(R.id.nineGridView);
        functionView = view.findViewById(R.id.infoFunctionView);
        singleImageView = view.findViewById(R.id.singleImageView);

    }

    /**
     * Maps both null and an empty string to an empty string.
     */
    private String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 设置item数据
     *
     * @param data
     */
    public void setData(InformationItemData data) {
        itemData = data;
        bindData();
    }

    /**
     * 设置九宫格点击事件
     *
     * @param listener
     */
    public void setOnFaceClickListener(OnFaceClickListener listener) {
        faceClickListener = listener;
    }

    /**
     * 设置功能区域点击事件
     *
     * @param listener
     */
    public void setOnFunctionClickListener(final OnFunctionClickListener listener) {
        // Each call replaces the earlier lambdas. A null listener leaves them in place but makes
        // every tap a no-op.
        if (functionView != null) {
            functionView.setOnClickListeners(v -> {
                notifyFunctionClick(listener, v);
            });
        }
        if (baseLayout != null) {
            // Whole-entry taps share the counter-bar callback; the receiver tells them apart by
            // the view passed in.
            baseLayout.setOnClickListener(v -> {
                notifyBaseClick(listener, v);
            });
        }
    }

    /*******************
     * 通知功能区域被点击
     *******************/
    private static void notifyFunctionClick(OnFunctionClickListener listener, View targetView) {
        if (listener != null) {
            listener.onClick(targetView);
        }
    }

    /**********************
     * 通知item基础被点击
     **********************/
    private static void notifyBaseClick(OnFunctionClickListener listener, View targetView) {
        if (listener != null) {
            listener.onClick(targetView);
        }
    }

    /**
     * 设置用户信息被点击
     *
     * @param listener
     */
    public void setUserClickListener(final OnUserInfoViewClickListener listener) {
        if (userInfoView != null) {
            userInfoView.setOnClickListeners(v -> notifyUserClick(listener, v));
        }
    }

    /************************
     * 通知用户信息被点击
     ***********************/
    private static void notifyUserClick(OnUserInfoViewClickListener listener, View targetView) {
        if (listener != null) {
            listener.onClick(targetView);
        }
    }

    /**
     * 设置置顶文字标签
     */
    private void setTopTitle(TextView textView, String title) {
        if (textView == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        // Badge size is the title size in pixels minus 8: 36 px text gives a 28 px badge.
        int textSize = (int) textView.getTextSize();
        String text = BaseCommonConstant.TEXT_PINNED + "　" + title;
        SpannableString spannable = new SpannableString(text);
        // Only the size is passed here, whereas InfoListItemView also passes a skin color and a
        // drawable.
        VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textSize - 8);
        // The span covers just the first two characters, the start of the pinned label. Title text
        // typed at either edge stays outside it.
        spannable.setSpan(verticalCenterSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}

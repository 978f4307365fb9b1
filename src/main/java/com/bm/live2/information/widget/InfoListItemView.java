/*
 * Builds one text-and-images entry of the information list: an optional user header, a title that
 * may carry a pinned badge, a nine-cell image grid and the shared counter bar. setData stores an
 * InformationItemData, and bindData pushes it into each child, converting it for the counter bar
 * with toInfoFunctionItemData. Grid taps go to the face listener, counter-bar and whole-entry taps
 * go to one function listener, and header taps go to the user listener. The face listener reaches
 * the grid only while bindData builds the adapter, so set it before setData.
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
import com.github.zalsabex.support.widget.SkinCompatSupportable;

/********************************
 * 单个列表项View
 ********************************/
public class InfoListItemView extends LinearLayout implements SkinCompatSupportable {
    /**
     * Root of the inflated entry; its taps are reported through the same listener as the counter
     * bar.
     */
    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView titleView;
    private NineGridView nineGridView;
    private NineGridViewClickAdapter gridAdapter;
    private InfoFunctionView functionView;
    private SingleImageView singleImageView;
    private InformationItemData itemData;
    private OnFaceClickListener faceClickListener;

    public InfoListItemView(Context context) {
        this(context, null);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Does nothing for a null item, so a reused view keeps the previous content.
     */
    private void bindData() {
        if (itemData != null) {
            UserInfoData userData = itemData.userInfoData;
            // The header gets the user data even when it is about to be hidden, so the content is
            // ready if a later bind shows it.
            userInfoView.setData(userData);
            functionView.setData(itemData.toInfoFunctionItemData());
            if (itemData.showUser) {
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            if (itemData.isTop) {
                // A pinned entry gets a badge span in front of the title. Other entries show plain
                // text, with a null or empty title shown as an empty string.
                setTopTitle(titleView, itemData.title);
            } else {
                titleView.setText(emptyIfNull(itemData.title));
            }
            // Both branches set a style, so a reused view never keeps the previous item's gray or
            // normal title look.
            if(itemData.gray){
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
            }else{
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_20242D_ccFFFFFF,R.color.skin_20242D_ccFFFFFF);
            }
            // Only the grid path is used here; the single-image view is always hidden.
            nineGridView.setVisibility(VISIBLE);
            singleImageView.setVisibility(GONE);

            //九宫格
            gridAdapter = new NineGridViewClickAdapter(getContext(), itemData.newsImgs);
            // The grid keeps the listener stored at this moment. A later setOnFaceClickListener
            // call reaches the grid only at the next setData.
            gridAdapter.setListener(faceClickListener);
            nineGridView.setAdapter(gridAdapter);
        }
    }

    private void initViews() {
        // Clearing first keeps a repeated inflation from stacking a second copy of the layout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.b_6, this);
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

    @Override
    public void applySkin() {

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
        // Each call replaces the earlier lambdas on both targets. Passing null keeps the lambdas
        // in place but turns every tap into a no-op.
        if (functionView != null) {
            functionView.setOnClickListeners(v -> {
                notifyFunctionClick(listener, v);
            });
        }
        if (baseLayout != null) {
            // Whole-entry taps and counter-bar taps share one callback. The receiver tells them
            // apart by the view: this root layout, or the comment, like or share area from the
            // counter bar.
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
        // The badge size is the title size in pixels minus 8: a 42 px title gives a 34 px badge.
        int textSize = (int) textView.getTextSize();
        // The full-width space keeps a gap between the badge and the title text.
        String text = BaseCommonConstant.TEXT_PINNED + "　" + title;
        SpannableString spannable = new SpannableString(text);
        VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textSize - 8
                , SkinCompatResources.getColor(getContext(),R.color.color_skin_txt_top)
                , SkinCompatResources.getDrawable(getContext(),R.drawable.o_3));
        // The span covers only the first two characters, so it styles the start of the pinned
        // label and leaves the title alone. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the span.
        spannable.setSpan(verticalCenterSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}

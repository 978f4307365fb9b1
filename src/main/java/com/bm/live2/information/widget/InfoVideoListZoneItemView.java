/*
 * Builds one video entry for the zone list: an optional user header, a title with an optional
 * pinned badge, a video preview area and the shared counter bar. setData stores an
 * InformationItemData, and bindData fills those children and loads the preview thumbnail. The
 * title's top margin is left as the layout defines it. Getters expose the player container and the
 * preview view to code outside this class. Counter-bar taps and header taps each reach their own
 * listener, and the whole entry has no click of its own.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.information.data.InformationItemData;
import com.bm.live2.information.listener.OnFunctionClickListener;
import com.bm.live2.information.listener.OnUserInfoViewClickListener;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class InfoVideoListZoneItemView extends LinearLayout {
    private UserInfoView userInfoView;
    private TextView titleView;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView functionView;
    private InformationItemData itemData;

    public InfoVideoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A null item is skipped, leaving whatever the previous bind showed.
     */
    private void bindData() {
        if (itemData != null) {
            // The header gets new user data only when shown, so a hidden header keeps the previous
            // item's user.
            if (itemData.showUser) {
                userInfoView.setData(itemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
            } else {
                userInfoView.setVisibility(GONE);
            }
            functionView.setData(itemData.toInfoFunctionItemData());
            if (itemData.isTop) {
                setTopTitle(titleView, itemData.title);
            } else {
                // TextView shows a null title as empty text, so no mapping is needed here.
                titleView.setText(itemData.title);
            }
            // Both branches set a style, so a reused view does not carry over the previous item's
            // gray title.
            if(itemData.gray){
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
            }else{
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_505B71_ccffffff,R.color.skin_505B71_ccffffff);
            }
            // The thumb image is loaded right away below. The callback lets the preview view later
            // load any thumbnail URL into an image view it supplies, using the same placeholder
            // loader.
            ImageView imageView = newsPrepareView.findViewById(R.id.thumb);
            newsPrepareView.setThumbURL(itemData.imgUrl);
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView imageView, String url) {
                    ImgLoadUtil.loadHorizontalPlaceholder(getContext(), url, imageView);
                }
            });
            ImgLoadUtil.loadHorizontalPlaceholder(getContext(), itemData.imgUrl, imageView);
        }
    }

    private void initViews() {
        // Clearing first keeps a repeated inflation from adding a second copy of the layout.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.s_0, this);

        //用户信息
        userInfoView = view.findViewById(R.id.userInfoView);
        //标题
        titleView = view.findViewById(R.id.tvTitle);
        //视频-container
        playerContainer = view.findViewById(R.id.player_container);
        //视频-播放控制
        newsPrepareView = view.findViewById(R.id.newsPrepareView);
        //底部功能区域
        functionView = view.findViewById(R.id.infoFunctionView);
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    /**
     * 设置view数据
     *
     * @param data
     */
    public void setData(InformationItemData data) {
        itemData = data;
        bindData();
    }

    /**
     * 设置功能区域点击事件
     * @param listener
     */
    public void setOnFunctionClickListener(final OnFunctionClickListener listener) {
        // Each call replaces the earlier lambda; a null listener makes counter-bar taps a no-op.
        if (functionView != null) {
            functionView.setOnClickListeners(v -> {
                notifyFunctionClick(listener, v);
            });
        }
    }

    /**
     * 通知功能区域点击
     */
    private static void notifyFunctionClick(OnFunctionClickListener listener, View targetView) {
        if (listener != null) {
            listener.onClick(targetView);
        }
    }

    /**
     * 设置用户信息被点击
     * @param listener
     */
    public void setUserClickListener(final OnUserInfoViewClickListener listener) {
        // Header taps are forwarded with the tapped view. A null listener makes them a no-op.
        if (userInfoView != null) {
            userInfoView.setOnClickListeners(v -> notifyUserClick(listener, v));
        }
    }

    /**
     * 通知用户信息被点击
     * @param listener
     * @param targetView
     */
    private static void notifyUserClick(OnUserInfoViewClickListener listener, View targetView) {
        if (listener != null) {
            listener.onClick(targetView);
        }
    }

    /**
     * 设置置顶文字标签
     * @param textView
     * @param title
     */
    private void setTopTitle(TextView textView, String title) {
        if (textView == null) {
            return;
        }
        if (title == null) {
            title = "";
        }
        // Badge size is the title size in pixels minus 8: 44 px text gives a 36 px badge.
        int textSize = (int) textView.getTextSize();
        String text = BaseCommonConstant.TEXT_PINNED + "　" + title;
        SpannableString spannable = new SpannableString(text);
        // Only the size is passed, with no color or drawable as in InfoVideoListItemView.
        VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textSize - 8);
        // The span styles only the first two characters, the start of the pinned label, and leaves
        // the title text outside it.
        spannable.setSpan(verticalCenterSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}

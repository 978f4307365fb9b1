/*
 * Builds one video entry of the information list: an optional user header, a title with an
 * optional pinned badge, a video preview area and the shared counter bar. setData stores an
 * InformationItemData. bindData then sets the title's top margin to match the header's visibility,
 * fills the counter bar and title, and loads the preview thumbnail. Getters expose the player
 * container, the preview view and the bound item to code outside this class. applySkin recolors
 * the title on skin changes, choosing the color from the item's gray flag.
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
import com.github.zalsabex.support.widget.SkinCompatSupportable;

/********************************
 * 视频列表中的单个item的View
 ********************************/
public class InfoVideoListItemView extends LinearLayout implements SkinCompatSupportable {
    private UserInfoView userInfoView;
    private TextView titleView;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView functionView;
    /**
     * Taken once from the inflated title and changed in place on each bind. A margin change shows
     * only after it is passed back through setLayoutParams.
     */
    private LinearLayout.LayoutParams titleLayoutParams;
    private InformationItemData itemData;

    public InfoVideoListItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void bindData() {
        if (itemData != null) {
            // A shown header gets new user data and sets the dp_10 dimension as the title's top
            // margin. A hidden header keeps its old data and sets dp_5. getDimension returns
            // pixels, truncated to int.
            if (itemData.showUser) {
                userInfoView.setData(itemData.userInfoData);
                userInfoView.setVisibility(VISIBLE);
                titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
            } else {
                userInfoView.setVisibility(GONE);
                titleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            }
            // Reapplying the cached params is what makes the new margin take effect.
            titleView.setLayoutParams(titleLayoutParams);
            functionView.setData(itemData.toInfoFunctionItemData());
            if (itemData.isTop) {
                setTopTitle(titleView, itemData.title);
            } else {
                // Unlike the text entries there is no empty mapping here; TextView shows a null
                // title as empty text.
                titleView.setText(itemData.title);
            }
            // A style is set on both branches, so a reused view does not keep the previous item's
            // gray title.
            if(itemData.gray){
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_9BA7BD_66ffffff,R.color.skin_959db0_66ffffff);
            }else{
                SkinCompatResources.setTextAppearance(titleView,R.style.skin_text_505B71_ccffffff,R.color.skin_505B71_ccffffff);
            }
            // The thumb image inside the preview view is loaded right away below. The callback
            // also lets the preview view load a thumbnail by URL into an image view it supplies.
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
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.b_n, this);

        //用户信息
        userInfoView = view.findViewById(R.id.userInfoView);
        //标题
        titleView = view.findViewById(R.id.tvTitle);
        // The cast needs the title's parent to be a LinearLayout, because LayoutParams here
        // resolves to LinearLayout.LayoutParams.
        titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        //视频-container
        playerContainer = view.findViewById(R.id.player_container);
        //视频-播放控制
        newsPrepareView = view.findViewById(R.id.newsPrepareView);
        //底部功能区域
        functionView = view.findViewById(R.id.infoFunctionView);
    }

    /**
     * Returns the last item passed to setData, or null before the first bind.
     */
    public InformationItemData getItemData() {
        return itemData;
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
        // Each call replaces the previous lambda. This entry has no whole-entry click, only
        // counter-bar taps.
        if (functionView != null) {
            functionView.setOnClickListeners(v -> {
                notifyFunctionClick(listener, v);
            });
        }
    }

    /**
     * 通知功能区域点击
     * @param listener
     * @param targetView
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
        // Badge size is the title size in pixels minus 8: 40 px text gives 32 px.
        int textSize = (int) textView.getTextSize();
        String text = BaseCommonConstant.TEXT_PINNED + "　" + title;
        SpannableString spannable = new SpannableString(text);
        // Passes the pinned-text skin color but no drawable.
        VerticalCenterSpan verticalCenterSpan = new VerticalCenterSpan(textSize - 8
                , SkinCompatResources.getColor(getContext(),R.color.color_skin_txt_top)
        );
        // Only the first two characters, the start of the pinned label, carry the span.
        spannable.setSpan(verticalCenterSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public void applySkin() {
        // Needs both the title and a bound item, since the color depends on the item's gray flag.
        // Gray items get a fixed color literal and others the skin title color.
        if(titleView != null && itemData != null){
            titleView.setTextColor(itemData.gray ? 0xFFAAAAAA : SkinCompatResources.getColor(getContext(), R.color.skin_comm_title_text_color_ccffffff));
        }
    }
}

/*
 * Shows a poster info row with avatar, name and post date, filled from a UserInfoData object.
 * setData stores the object and refreshes the views. Clicks on the avatar and the name go to this
 * view, which forwards them to one listener.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.information.data.UserInfoData;
import com.github.zalsabex.support.content.res.SkinCompatResources;

/**
 * 描述 : 用户信息栏
 */
public class UserInfoView extends LinearLayout implements View.OnClickListener {

    private STCircleImageView headImage;//发帖人头像
    private TextView nameView;//发帖人名字
    private TextView dateView;//发帖时间
    private TextView attentionView;//关注
    private UserInfoData data;//用户信息数据
    private OnClickListener clickListener;

    public UserInfoView(Context context) {
        super(context);
        initView();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void refreshData() {
        // With null data only the avatar resets to the default drawable; the name and date keep
        // whatever text they had.
        if (data != null) {
            nameView.setText(data.getNickname());
            dateView.setText(data.getPostDate());
            loadHeadImage(getContext(), data.getHeadImgUrl(), headImage);
        } else {
            headImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.h_np));
        }
    }

    private void initView() {
        removeAllViews();
        // Inflating with this as root attaches the layout directly, so the returned view is this
        // layout and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.s_9, this);
        headImage = view.findViewById(R.id.iv_user_head_info);
        nameView = view.findViewById(R.id.tv_name_info);
        dateView = view.findViewById(R.id.tv_date_info);
        attentionView = view.findViewById(R.id.tv_attention);
        // Both clickable views route to onClick here, so the registered listener has to tell them
        // apart by the view it receives.
        headImage.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    public void loadHeadImage(Context context, String url, ImageView imageView) {
        // A null or empty URL skips loading and sets the default drawable; otherwise the same
        // drawable serves as the loading placeholder.
        if (!TextUtils.isEmpty(url)) {
            ImgLoadUtil.loadWithPlaceholder(context, url, imageView, R.drawable.h_np);
        } else {
            headImage.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.h_np));
        }
    }

    /**
     * 知道哪个东西点击了,几个事件调用的是同一个回调函数
     * @param v 点击的东西
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Passes the clicked view unchanged; with no listener set, clicks are ignored.
            clickListener.onClick(v);
        }
    }

    public void setData(UserInfoData data) {
        this.data = data;
        refreshData();
    }

    //设置回调函数
    public void setOnClickListeners(@Nullable OnClickListener listener) {
        clickListener = listener;
    }
}

/*
 * Shows an author row with avatar, name, time and a follow button, plus a status icon when the
 * author's id matches the logged-in uid. The constructor inflates the layout and wires the follow
 * button, and setUserInfo must then run to fill the row from an InfoDetailUserFollowBean. A follow
 * tap vibrates and is handed to the listener. After the follow state changes, the caller can pass
 * the updated bean to showFollowAnimation to play the "+1" effect and set the button's selected
 * state.
 */
package com.bm.live2.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.FollowLayout1;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.bean.InfoDetailUserFollowBean;
import com.bm.live2.information.ui.home.listener.OnMultiClickListener;
import com.bm.live2.information.ui.home.utils.InfoStringUtil;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.information.widget.GoodView;
import com.bm.live2.manager.VibratorManager;

/**
 * 资讯详情中的用户关注布局
 */
public class InfoDetailUserFollowView extends RelativeLayout {

    private ImageView headImage;
    private TextView nameView, timeView;
    private ImageView statusImage;
    private FollowLayout1 followLayout;

    private Context context;

    private OnFollowClickListener followClickListener;

    public InfoDetailUserFollowView(Context context) {
        this(context, null);
    }

    public InfoDetailUserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Clears any children first so the inflated layout is the only one; it is inflated without
        // attaching and then added explicitly.
        removeAllViews();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.e_z, this, false);
        addView(view);

        headImage = view.findViewById(R.id.iv_user_head_info_detial);
        nameView = view.findViewById(R.id.tv_name_detail_info);
        timeView = view.findViewById(R.id.tv_time_detail_info);
        followLayout = view.findViewById(R.id.tv_follow_info_detail);
        statusImage = view.findViewById(R.id.ivStatus);
        followLayout.setOnClickListener(this::onFollowClick);
    }

    private void onFollowClick(View view) {
        // The vibration and the callback happen only when a listener is set; a tap without one
        // does nothing.
        if (followClickListener != null) {
            VibratorManager.instance.vibrate();
            followClickListener.onFollowClick(view);
        }
    }

    public void showFollowAnimation(View view, @NonNull InfoDetailUserFollowBean infoDetailUserFollowBean) {
        GoodView goodView = new GoodView(context);
        // A followed state shows "+1" floating over the follow button, and otherwise the effect is
        // reset; each call makes a new GoodView.
        if (infoDetailUserFollowBean.isHasFollow()) {
            goodView.setText("+1");
            goodView.show(followLayout);
        } else {
            goodView.reset();
        }
        followLayout.setSelected(infoDetailUserFollowBean.isHasFollow());
    }

    public void setOnFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setUserInfo(@NonNull InfoDetailUserFollowBean mInfoDetailUserFollowBean) {
        // Compares the string form of the logged-in uid with the bean's user id, so a null user id
        // never matches. On a match the follow button becomes INVISIBLE, keeping its space, and
        // the status icon shows status "0", "1" or "2"; any other status leaves the icon's image
        // and visibility unchanged.
        if (String.valueOf(LoginManager.getUid2()).equals(mInfoDetailUserFollowBean.getUserId())) {
            followLayout.setVisibility(INVISIBLE);
            String status = mInfoDetailUserFollowBean.getStatus();
            if ("0".equals(status)) {
                statusImage.setImageResource(R.drawable.o_0t);
                statusImage.setVisibility(VISIBLE);
            } else if ("1".equals(status)) {
                statusImage.setImageResource(R.drawable.o_0u);
                statusImage.setVisibility(VISIBLE);
            } else if ("2".equals(status)) {
                statusImage.setImageResource(R.drawable.o_09);
                statusImage.setVisibility(VISIBLE);
            }
        } else {
            followLayout.setVisibility(VISIBLE);
            statusImage.setVisibility(GONE);
        }
        nameView.setText(InfoStringUtil.safeText(mInfoDetailUserFollowBean.getUserName()));
        timeView.setText(InfoStringUtil.safeText(mInfoDetailUserFollowBean.getTime()));
        ImgLoadUtil.loadWithDefaultHolder(context, mInfoDetailUserFollowBean.getUserHeadImg(), headImage);
        // Avatar and name both open the user's detail page; each setUserInfo call replaces these
        // listeners, which capture the current bean.
        headImage.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                NavigateToDetailUtil.toUserDetail(context,mInfoDetailUserFollowBean.getUserId());
            }
        });
        nameView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                NavigateToDetailUtil.toUserDetail(context, mInfoDetailUserFollowBean.getUserId());
            }
        });
        followLayout.setSelected(mInfoDetailUserFollowBean.isHasFollow());
    }

    public interface OnFollowClickListener {
        void onFollowClick(View view);
    }
}

/*
 * Follow button that shows a follow or fan label, an add icon and a fan count it keeps in step
 * locally. Callers seed the count with setFansCount and the previous state with
 * setLastFollowState, then call updateFollowState on each change. The count moves by one only when
 * the follow state differs from the last one recorded, and it never goes below zero.
 */
package com.bm.live2.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.main.R;
import com.github.zalsabex.support.content.res.SkinCompatResources;

public class LiveFollowLayout extends FrameLayout {
    private ImageView addIcon;
    private TextView fanTypeText;
    private TextView fansCountText;

    private long fansCount;
    private boolean lastFollowState;

    public LiveFollowLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.m_a, this, true);

        addIcon = findViewById(R.id.iv_add);
        fanTypeText = findViewById(R.id.tv_fan_type);
        fansCountText = findViewById(R.id.tv_fans_count);

        setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.w_9));
    }

    /**
     * isFan wins over hasFollow and leaves the selected flags as they were. Followed-but-not-fan
     * disables the view, and the not-followed state shows the add icon.
     */
    public void updateFollowState(boolean hasFollow, boolean isFan){
        if (isFan) {
            setEnabled(true);
            addIcon.setVisibility(GONE);
            fanTypeText.setText("粉丝");
        } else if(hasFollow){
            setEnabled(false);
            addIcon.setVisibility(GONE);
            fanTypeText.setText("已关注");
            fanTypeText.setSelected(true);
            fansCountText.setSelected(true);
        } else {
            setEnabled(true);
            addIcon.setVisibility(VISIBLE);
            fanTypeText.setText("关注");
            fanTypeText.setSelected(false);
            fansCountText.setSelected(false);
        }

        // For example, with the last state false and a count of 10, hasFollow true gives 11, and a
        // second call with true keeps 11. Going from true to false at 0 stays at 0.
        if(lastFollowState != hasFollow) {
            if (hasFollow) {
                fansCount++;
            } else {
                fansCount--;
            }
            if (fansCount < 0) {
                fansCount = 0;
            }
            lastFollowState = hasFollow;
        }

        // The count is redrawn on every call, even when the state did not change.
        fansCountText.setText(StringUtils.formatWanOneDecimal(fansCount + ""));
    }

    public void setFansCount(long fansCount){
        this.fansCount = fansCount;
    }

    public void setFansCountVisibility(boolean visible){
        fansCountText.setVisibility(visible? VISIBLE : GONE);
    }

    public void setLastFollowState(boolean lastFollowState){
        this.lastFollowState = lastFollowState;
    }

    public LiveFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveFollowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}

/*
 * Shows a title bar above the player that holds a truncated video title, an anchor avatar, a
 * follow toggle, a more button and a share button. The bar starts hidden. It is shown or hidden by
 * the controller callbacks for play state, player state and lock state, and by show/hide. attach
 * must run before the title or player state is set, because both paths read the ControlWrapper.
 * The player-state callback swaps between the full-screen layout and the compact layout, then
 * re-applies the title so its truncation matches the new mode.
 */
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

import com.dueeeke.videocontroller.MarqueeTextView;
import com.dueeeke.videocontroller.constant.PlayerConstant;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class AnchorTitleView extends FrameLayout implements IControlComponent {

    private RelativeLayout mTitleContainer;
    private ViewGroup layoutCenter;
    private ViewGroup layoutLandscape;
    private TextView tvName;
    private ImageView ivAnchor;
    private ImageView ivFollow;
    private TextView tvFollow;
    private SelectLinearLayout layoutFollow;
    private ImageView ivMore;
    private ImageView ivShareScreen;
    private ImageView back;
    private MarqueeTextView mTitle;

    private String title = "";
    private ControlWrapper mControlWrapper;
    private View.OnClickListener listener;
    /**
     * Set by setFlag; it decides whether the more button comes back when the player leaves the
     * full-screen state.
     */
    private boolean isOpenFlag;

    public AnchorTitleView(@NonNull Context context) {
        this(context, null);
    }

    public AnchorTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts GONE; it becomes visible only through show, a play or player state change, or
        // unlocking.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.s_e, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        layoutCenter = (ViewGroup) findViewById(R.id.layout_center);
        layoutLandscape = (ViewGroup) findViewById(R.id.layout_title_landscape);
        tvName = (TextView) findViewById(R.id.tv_anchor_name);
        ivAnchor = (ImageView) findViewById(R.id.iv_anchor);
        ivFollow = (ImageView) findViewById(R.id.iv_follow);
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        layoutFollow = (SelectLinearLayout) findViewById(R.id.layout_follow);
        // When the follow chip becomes selected, the label switches to the followed text and the
        // plus icon is hidden; when it is deselected, both are restored.
        layoutFollow.setListener(selected -> {
            if (selected) {
                //关注
                tvFollow.setText(PlayerConstant.Had_Attention);
                ivFollow.setVisibility(GONE);
                // Runs the avatar click handler below; since the chip is now selected, that
                // handler toggles the chip and name, hiding them if they were showing.
                ivAnchor.performClick();
            } else {
                tvFollow.setText(PlayerConstant.Attention);
                ivFollow.setVisibility(VISIBLE);
            }
        });
        // The follow chip starts in the unselected state.
        layoutFollow.setSelected(false);

        // The landscape row stays hidden until the player state turns full screen.
        layoutLandscape.setVisibility(GONE);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivShareScreen = (ImageView) findViewById(R.id.iv_share_screen);
        back = (ImageView) findViewById(R.id.back);
        // INVISIBLE rather than GONE, so the back button still takes up its layout space.
        back.setVisibility(INVISIBLE);
        mTitle = (MarqueeTextView) findViewById(R.id.title);

        // When the chip is selected, each avatar tap toggles the chip and name together; when it
        // is not selected, a tap only brings them back and never hides them.
        ivAnchor.setOnClickListener(view -> {
            int followVisibility = layoutFollow.getVisibility();
            if (layoutFollow.isSelected()) {
                if (followVisibility == VISIBLE) {
                    layoutFollow.setVisibility(GONE);
                    tvName.setVisibility(GONE);
                } else {
                    layoutFollow.setVisibility(VISIBLE);
                    tvName.setVisibility(VISIBLE);
                }
            } else {
                if (followVisibility != VISIBLE) {
                    layoutFollow.setVisibility(VISIBLE);
                    tvName.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setTitle(String title) {
        // A null title is stored as empty, so setText can call length() on it.
        this.title = title == null ? "" : title;
        setText();
    }

    private void setText() {
        try {
            // Outside full screen, titles longer than 10 characters are cut, e.g. "abcdefghijkl"
            // becomes "abcdefghij...". A 10-character title is shown whole. Before attach, the
            // call on mControlWrapper throws and the empty catch leaves the text as it was.
            if (title.length() > 10 && !mControlWrapper.isFullScreen())
                mTitle.setText(title.substring(0, 10) + "...");
            else mTitle.setText(title);
        } catch (Exception e) {
        }
    }

    @Override
    public void adjustView(int mOrientation, int mMarginRight) {
        // Portrait clears the side padding, and both landscape orientations add dp_26 on each
        // side. Any other orientation keeps the current padding.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mTitleContainer.setPadding(0, 0, 0, 0);
        } else if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int paddingValue = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(paddingValue, 0, paddingValue, 0);
        } else if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            int paddingValue = (int) getResources().getDimension(R.dimen.dp_26);
            mTitleContainer.setPadding(paddingValue, 0, paddingValue, 0);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
        // Acts only when the view is GONE; the animation is optional.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            if (anim != null) startAnimation(anim);
        }
    }

    @Override
    public void hide(Animation anim) {
        // Hides only when the view is visible and an animation is given, so a null animation
        // leaves the bar on screen.
        if (getVisibility() == VISIBLE && anim != null) {
            setVisibility(GONE);
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States 0 and 8 hide the bar, and -1, 1, 2, 3 and 5 show it; any other state leaves
        // visibility unchanged.
        switch (playState) {
            case 0:
            case 8:
                setVisibility(GONE);
                break;
            case -1:
            case 1:
            case 2:
            case 3:
            case 5:
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Needs attach to have run, since mControlWrapper is read without a null check.
        if (mControlWrapper.isShowing()) {
            setVisibility(VISIBLE);
        }

        // 11: full screen player state
        if (playerState == 11) {
            // Full screen drops the more button, shows the landscape and centre rows, and re-runs
            // setText so the full title is shown.
            ivMore.setVisibility(GONE);
            mTitle.setNeedFocus(true);
            layoutLandscape.setVisibility(VISIBLE);
            layoutCenter.setVisibility(VISIBLE);
            setText();
        } else {
            // The more button returns only if setFlag enabled it.
            if (isOpenFlag)
                ivMore.setVisibility(VISIBLE);
            mTitle.setNeedFocus(true);
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
            layoutLandscape.setVisibility(GONE);
            layoutCenter.setVisibility(GONE);
            setText();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // While locked, the whole bar is hidden; unlocking shows it again whatever the play state.
        if (isLocked) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnBackClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public ImageView getIvAnchor() {
        return ivAnchor;
    }

    public View getFollowView() {
        return layoutFollow;
    }

    public TextView getAnchorNameView() {
        return tvName;
    }

    public ImageView getShareSreenView() {
        return ivShareScreen;
    }

    public ImageView getMoreView() {
        return ivMore;
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    /**
     * Records the flag for later player-state changes and applies it to the more button right
     * away; it returns this so calls can be chained.
     */
    public AnchorTitleView setFlag(Boolean aBoolean) {

        isOpenFlag = aBoolean;
        if (aBoolean)
            ivMore.setVisibility(VISIBLE);
        else
            ivMore.setVisibility(GONE);
        return this;
    }
}

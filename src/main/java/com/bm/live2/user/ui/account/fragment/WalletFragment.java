/*
 * Shows the signed-in user's wealth level: avatar, current and next level images, a text with the
 * experience still needed, an animated progress bar, and a fixed three-column grid of six ways to
 * gain experience. initView wires the views and puts the bar in its minimal state. initData fills
 * the views from LoginManager's cached user info and wealth. The progress animation starts at once
 * when the "showAni" argument is true; otherwise it is held in progressAnimator and started when
 * setUserVisibleHint reports the fragment visible. The show button toggles the description
 * together with its overlay layout, and tapping the overlay hides both.
 */
package com.bm.live2.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserWealthItem;
import com.bm.live2.user.ui.account.activity.UserWealthActivity;
import com.bm.live2.user.ui.account.adapter.WalletDescAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment {

    private ImageView gifView;
    private ImageView avatarView;
    private ImageView wealthLevelView;
    private ImageView nextLevelView;
    private TextView currentLevelView;
    private TextView levelUpView;
    private RelativeLayout progressAniLayout;
    private ImageView progressTextureView;
    private TextView progressText;
    private RelativeLayout progressLayout;
    private ImageView showWealthView;
    private TextView wealthDescView;
    private View mainLayout;
    private WalletDescAdapter descAdapter;
    private ValueAnimator progressAnimator;

    /**
     * When true, the progress animation starts as soon as it is built; when false,
     * setUserVisibleHint starts it.
     */
    private boolean showAnimation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.h_n5;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // With no arguments, showAnimation stays false and the animation waits for
        // setUserVisibleHint.
        if (getArguments() != null) {
            showAnimation = getArguments().getBoolean("showAni", false);
        }
    }

    @Override
    protected void initView() {
        showWealthView = (ImageView) findViewById(R.id.iv_show_wealth);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressText.setTypeface(TextSpanHelper.createDinBoldTypeface());
        avatarView = (ImageView) findViewById(R.id.iv_wealth_icon);
        wealthLevelView = (ImageView) findViewById(R.id.iv_wealth_level);
        gifView = (ImageView) findViewById(R.id.iv_gif_view);
        currentLevelView = (TextView) findViewById(R.id.tv_current_level);
        nextLevelView = (ImageView) findViewById(R.id.iv_next_level);
        levelUpView = (TextView) findViewById(R.id.tv_level_up);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
        progressTextureView = (ImageView) findViewById(R.id.iv_progress_wenli);
        progressAniLayout = (RelativeLayout) findViewById(R.id.rl_progress_ani);
        wealthDescView = (TextView) findViewById(R.id.tv_wealth_desc);
        mainLayout = findViewById(R.id.v_main_layout);

        RecyclerView wealthTabRV = (RecyclerView) findViewById(R.id.rv_wealth_tab);
        // Three columns, with vertical scrolling turned off so the grid does not scroll on its
        // own.
        wealthTabRV.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<UserWealthItem> list = new ArrayList<>();
        wealthTabRV.setAdapter((descAdapter = new WalletDescAdapter(list)));

        ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
        // 8 is the bar's minimum: updateProgressBar draws any value below 10 at 8% of the full
        // width with the texture hidden.
        updateProgressBar(8);
        progressAniLayout.setBackgroundResource(R.drawable.o_8d);
        progressText.setText("0%");
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void initData() {
        // Exceptions are only logged, so a failure in refreshWealthInfo also skips
        // setupWealthItems.
        try {
            refreshWealthInfo();
            setupWealthItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        showWealthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are taken from wealthDescView's state before the next line changes
                // it, so mainLayout always ends up matching the description; swapping the two
                // lines would give them opposite states.
                mainLayout.setVisibility(wealthDescView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                wealthDescView.setVisibility(wealthDescView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay only acts while the description is showing, and then hides both.
                if (wealthDescView.getVisibility() == View.VISIBLE) {
                    wealthDescView.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupWealthItems() {
        List<UserWealthItem> list = new ArrayList<>();
        list.add(new UserWealthItem("赠送礼物", "狂刷礼物 飙升经验", R.drawable.n_ef));
        list.add(new UserWealthItem("充值球钻", "充值不停 快感不止", R.drawable.n_gr));
        list.add(new UserWealthItem("购买贵族", "贵族尊享 经验加倍", R.drawable.n_po));
        list.add(new UserWealthItem("贵族礼物", "球钻礼物 增值经验", R.drawable.n_pt));
        list.add(new UserWealthItem("购买定制礼物", "贵族专属 无与伦比", R.drawable.n_p0));
        list.add(new UserWealthItem("赠送定制礼物", "拉风炫酷 闪亮登场", R.drawable.n_es));
        // Replaces the empty list that the adapter was given in initView.
        descAdapter.setNewData(list);
    }

    private void refreshWealthInfo() {
        // Either LoginManager value may be null; with no user info, the avatar is left unchanged.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadWithDefaultHolder(mContext, userInfo.getImg(), avatarView);
        }

        UserWealth wealth = LoginManager.getUserWealth();
        ImgLoadUtil.loadResource(mContext, R.drawable.o_rg, gifView);
        if (wealth != null) {
            ImgLoadUtil.loadDefault(mContext, wealth.getWealthLevelImg(), wealthLevelView);
            ImgLoadUtil.loadDefault(mContext, wealth.getNextWealthLevelImg(), nextLevelView);

            // The difference is divided by 100 and cut to one decimal: 12345 becomes 123.45, then
            // "123.4". Going through String.valueOf keeps the float's printed value rather than
            // its binary expansion. The fallback shows the quotient without cutting.
            float diff = wealth.getNextWealthLevelDifferExperience() / 100f;
            String diffStr;
            try {
                diffStr = "" + new BigDecimal(String.valueOf(diff)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            } catch (Exception e) {
                diffStr = "" + (wealth.getNextWealthLevelDifferExperience() / 100f);
            }
            String desc = "还需要" + diffStr + "财富经验值达到" + (wealth.getWealthLevel() + 1) + "级";
            // Level 0 gets its own message, and the bar is hidden.
            if (wealth.getWealthLevel() == 0) {
                desc = "您目前财富经验值为0.0，再有" + diffStr + "财富经验值就能获得直播间特有的财富等级及标识，等你哦！";
                progressLayout.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                // Above 10 the bar animates up from 0. At 10 or below, only the text is set, cut
                // to a whole number (7.9 shows "7%"), and the bar keeps the width set in initView.
                if (wealth.getExperiencePercentage() > 10) {
                    progressAniLayout.setBackgroundResource(R.drawable.o_8j);
                    startProgressAnimation(wealth.getExperiencePercentage());
                } else {
                    progressText.setText((int) wealth.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
                }
            }
            currentLevelView.setText("V" + wealth.getWealthLevel());
            levelUpView.setText(desc);
        } else {
            progressLayout.setVisibility(View.GONE);
            ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
        }
    }

    private void startProgressAnimation(float endValue) {
        // The duration scales with the target: 100% takes 2500 ms and 40% takes 1000 ms.
        int duration = (int) (endValue / 100f * 2500);

        progressAnimator = ValueAnimator.ofFloat(0, endValue).setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Text and bar update only when the host is a UserWealthActivity that is neither
                // finishing nor destroyed; in any other host, the animation changes nothing on
                // screen.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                    float value = (float) animation.getAnimatedValue();
                    progressText.setText((int) value + "%");
                    updateProgressBar((int) value);
                }
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // On end, the gif goes back to the resource the non-animated paths use, under the
                // same host check.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                    ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
                }
            }
        });

        // Clearing the field after starting keeps setUserVisibleHint from starting the same
        // animation again.
        if (showAnimation) {
            progressAnimator.start();
            progressAnimator = null;
        }
    }

    private void updateProgressBar(int progress) {
        // Values below 10 are drawn at 8% with the plain background so a short bar still shows;
        // from 10 up, the texture shows and the width is proportional.
        if (progress < 10) {
            progress = 8;
            progressTextureView.setVisibility(View.INVISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.o_8d);
        } else {
            progressTextureView.setVisibility(View.VISIBLE);
            progressAniLayout.setBackgroundResource(R.drawable.o_8j);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressAniLayout.getLayoutParams();
        // Width is the dp_194 dimension in pixels times the fraction; 50 gives half of it.
        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_194) * (progress / 100f));
        progressAniLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the deferred mode starts here. The null check and the clearing make the animation
        // run at most once, and nothing starts if the animator has not been built yet.
        if (!showAnimation && isVisibleToUser) {
            if (progressAnimator != null) {
                progressAnimator.start();
                progressAnimator = null;
            }
        }
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Sets the "showAni" flag that getIntentData reads.
     */
    public static Fragment newInstance(boolean isShowAnimation) {
        Fragment fragment = new WalletFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("showAni", isShowAnimation);

        fragment.setArguments(bundle);

        return fragment;
    }
}

/*
 * Shows the logged-in user's anchor level page: avatar, current and next level icons, a tip about
 * the remaining experience, and a progress bar sized as a share of the dp_214 dimension. initView
 * starts the bar at its minimum width with "0%". initData fills the page from LoginManager's user
 * and anchor and adds a fixed three-entry list of ways to gain experience. For levels above zero
 * with more than 10 percent, animateProgress grows the bar from 0. At 10 percent or less, only the
 * text is set, so the bar keeps its initial width. An icon toggles a description together with an
 * overlay that closes it when tapped.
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

import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.helper.span.TextSpanHelper;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserWealthItem;
import com.bm.live2.user.ui.account.activity.UserWealthActivity;
import com.bm.live2.user.ui.account.adapter.WalletDescAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragment extends BaseFragment {
    private ImageView toggleWealthIcon;
    private TextView progressText;

    private ImageView avatarView;
    private ImageView levelIcon;
    private TextView descText;
    private ImageView gifView;
    private TextView currentLevelText;
    private ImageView nextLevelIcon;
    private TextView levelUpText;

    private RelativeLayout progressLayout;
    private ImageView progressTexture;
    private RelativeLayout progressAnimLayout;
    private WalletDescAdapter wealthAdapter;
    private View mainLayout;

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static Fragment newInstance() {
        Fragment fragment = new AnchorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_5e;
    }

    @Override
    protected void initView() {
        mainLayout = findViewById(R.id.v_main_layout);
        toggleWealthIcon = findViewById(R.id.iv_show_wealth);
        progressText = findViewById(R.id.tv_progress);
        progressText.setTypeface(TextSpanHelper.createDinBoldTypeface());
        avatarView = findViewById(R.id.iv_wealth_icon);
        levelIcon = findViewById(R.id.iv_wealth_level);
        descText = findViewById(R.id.tv_wealth_desc);
        gifView = findViewById(R.id.iv_gif_view);


        currentLevelText = findViewById(R.id.tv_current_level);
        nextLevelIcon = findViewById(R.id.iv_next_level);
        levelUpText = findViewById(R.id.tv_level_up);

        progressLayout = findViewById(R.id.rl_progress);
        progressTexture = findViewById(R.id.iv_progress_wenli);
        progressAnimLayout = findViewById(R.id.rl_progress_ani);
        RecyclerView wealthTabRecyclerView = findViewById(R.id.rv_wealth_tab);
        // Uses a three-column grid with vertical scrolling turned off, so the three entries sit in
        // one row inside the page.
        wealthTabRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        wealthTabRecyclerView.setAdapter(wealthAdapter = new WalletDescAdapter(new ArrayList<>()));

        ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);

        // Starts in the minimum state: setProgressWidth turns anything below 10 into an 8 percent
        // width with the texture hidden.
        setProgressWidth(8);
        progressAnimLayout.setBackgroundResource(R.drawable.o_8d);
        progressText.setText("0%");

    }

    @Override
    protected void bindEvent() {
        toggleWealthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views take the opposite of descText's current visibility, so they always
                // show and hide together.
                mainLayout.setVisibility(descText.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                descText.setVisibility(descText.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay hides both views only while the description is showing.
                if (descText.getVisibility() == View.VISIBLE) {
                    descText.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // An exception in either step is printed and the rest is skipped, so a failure in
        // updateAnchorInfo also leaves the list empty.
        try {
            updateAnchorInfo();
            loadWealthItems();
        }catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void processClick(View view) {

    }

    private void updateAnchorInfo() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadWithDefaultHolder(mContext, userInfo.getImg(), avatarView);
        }

        final UserAnchor anchor = LoginManager.getUserAnchor();
        // Loads o_rg before the anchor branches; several paths below replace it with o_rr.
        ImgLoadUtil.loadResource(mContext, R.drawable.o_rg, gifView);
        if (anchor != null) {
            ImgLoadUtil.loadDefault(mContext, anchor.getAnchorLevelImg(), levelIcon);
            ImgLoadUtil.loadDefault(mContext, anchor.getNextAnchorLevelImg(), nextLevelIcon);
            // Default tip. For example, with a difference of 300 at level 2, it reads
            // "还需要300经验值达到3级".
            String tipsDesc = "还需要" + anchor.getNextAnchorLevelDifferExperience() + "经验值达到" + (anchor.getAnchorLevel() + 1) + "级";
            // Level 0 replaces the tip with the first-level message and hides the progress bar
            // completely.
            if (anchor.getAnchorLevel() == 0) {
                tipsDesc = "您目前直播经验值为0，再有" + anchor.getNextAnchorLevelDifferExperience() + "直播经验值就能获得主播特有的主播等级及标识，等你哦！";
                progressLayout.setVisibility(View.GONE);
            }else{
                progressLayout.setVisibility(View.VISIBLE);
                // Above 10 percent, the bar animates. At or below it, the percentage is shown
                // truncated, so 7.8 shows "7%", and the width stays at its initial 8 percent.
                if (anchor.getExperiencePercentage() > 10){
                    progressAnimLayout.setBackgroundResource(R.drawable.o_8j);
                    animateProgress(anchor.getExperiencePercentage());
                }else{
                    progressText.setText(((int) (anchor.getExperiencePercentage())) + "%");
                    ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
                }
            }

            currentLevelText.setText("V" + anchor.getAnchorLevel());
            levelUpText.setText(tipsDesc);

        }else{
            progressLayout.setVisibility(View.GONE);
            ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
        }

    }

    private void loadWealthItems() {
        List<UserWealthItem> items = new ArrayList<>();
        items.add(new UserWealthItem("粉丝礼物", "多多收礼 快快升级", R.drawable.n_ef));
        items.add(new UserWealthItem("直播时间", "常播多播 增加经验", R.drawable.n_eq));
        items.add(new UserWealthItem("贵族用户", "用户贵族 升级提速", R.drawable.n_po));
        wealthAdapter.setNewData(items);
    }


    private void animateProgress(float percent) {
        // The duration scales with the target: 100 percent takes 2500 ms and 40 percent takes 1000
        // ms.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0F, percent).setDuration((int) (percent / 100.0f * 2500.0f));
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates only while the host context is a UserWealthActivity that is not
                // finishing or destroyed. Under any other host, the text and width stay unchanged
                // during the animation.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                    float value = (float) animation.getAnimatedValue();
                    progressText.setText(((int) (value)) + "%");
                    setProgressWidth(value);
                }
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                    ImgLoadUtil.loadResource(mContext, R.drawable.o_rr, gifView);
                }
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }
        });
        progressAnimator.start();
    }

    private void setProgressWidth(float percent) {
        // Values below 10 render at 8 percent width with the texture hidden. At 10 or above, the
        // texture shows and the width follows the value; for example, 50 gives half of dp_214.
        if (percent < 10){
            percent = 8;
            progressTexture.setVisibility(View.INVISIBLE);
            progressAnimLayout.setBackgroundResource(R.drawable.o_8d);
        }else{
            progressTexture.setVisibility(View.VISIBLE);
            progressAnimLayout.setBackgroundResource(R.drawable.o_8j);
        }
        RelativeLayout.LayoutParams rule = (RelativeLayout.LayoutParams) progressAnimLayout.getLayoutParams();
        // getDimension returns pixels, so the width is the dp_214 size in pixels times the
        // fraction, truncated to an int.
        rule.width =(int) (getResources().getDimension(R.dimen.dp_214) * (percent / 100.0f));
        progressAnimLayout.setLayoutParams(rule);

    }
}

/*
 * Shows one expert in a ranking podium: avatar, nickname, and a hit or streak line. The rank is
 * read from the view's tag as soon as the layout is inflated, and it picks the crown, the avatar
 * border color, the rank background and the spacer height. bindData fills the texts and stores the
 * user id that a later avatar tap passes to the expert detail screen, so a tap before binding
 * carries a null id.
 */
package com.bm.live2.material.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.material.model.entity.ProphecyListBean;
import com.scorenet.sncomponent.loglib.Logan;

public class ExpertHeadTopView extends LinearLayout {

    /**
     * Set by bindData and read only when the avatar is clicked.
     */
    private String userId;
    private TextView nicknameText;
    private View levelButton;
    private TextView expertHitText;
    private STCircleImageView expertIcon;
    private FrameLayout rankLayout;
    private ImageView crownImage;

    public ExpertHeadTopView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot true the returned root is this layout itself, so the lookups below
        // search the inflated children directly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expert_head_top, this, true);
        nicknameText = view.findViewById(R.id.tx_nickname);
        levelButton = view.findViewById(R.id.btn_level);
        expertHitText = view.findViewById(R.id.tv_expert_hit);
        expertIcon = view.findViewById(R.id.iv_expert_icon);
        rankLayout = view.findViewById(R.id.fr_rank);
        expertIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this view must be created from an Activity
                // context.
                NavigateToDetailUtil.toExpertDetail((Activity) getContext(), userId, 3);
            }
        });
        crownImage = view.findViewById(R.id.img_crown);
        // 排名等级来自视图的 tag
        Logan.error("tag===" + getTag());
        // The tag must exist and hold an integer string when the constructor runs; with XML
        // inflation it comes from the attributes passed to super.
        setLevelHeight(Integer.parseInt(getTag().toString()));
    }

    private void setLevelHeight(int level) {
        final LayoutParams layoutParams = (LayoutParams) levelButton.getLayoutParams();
        // The crown is visible for any level up to 3, but levels outside 1 to 3 change nothing
        // else below, so the spacer keeps its layout height.
        crownImage.setVisibility(level <= 3 ? VISIBLE : GONE);

        if (level == 1) {
            layoutParams.height = CommondUtil.dpToPx(0.0);
            crownImage.setImageResource(R.drawable.ic_expert_crown_first);
            expertIcon.setBorderColorRes(Color.parseColor("#FFDE98"));
            rankLayout.setBackgroundResource(R.drawable.bg_expert_rank_first);
        } else if (level == 2) {
            // Only second place gets a non-zero spacer (20dp); first and third collapse it to 0.
            layoutParams.height = CommondUtil.dpToPx(20.0);
            crownImage.setImageResource(R.drawable.ic_expert_crown_second);
            expertIcon.setBorderColorRes(Color.parseColor("#C2E4FF"));
            rankLayout.setBackgroundResource(R.drawable.bg_expert_rank_second);
        } else if (level == 3) {
            layoutParams.height = CommondUtil.dpToPx(0.0);
            crownImage.setImageResource(R.drawable.ic_expert_crown_third);
            expertIcon.setBorderColorRes(Color.parseColor("#FFDCC2"));
            rankLayout.setBackgroundResource(R.drawable.bg_expert_rank_third);
        }
    }

    /**
     * @param type 为 3 时显示连红数，否则显示命中数
     */
    public void bindData(ProphecyListBean.RankingBean rankingBean, int type) {
        userId = rankingBean.getUserId();
        nicknameText.setText(rankingBean.getNickname());
        ImgLoadUtil.loadWithDefaultHolder(expertIcon.getContext(), rankingBean.headImgUrl, expertIcon);

        if (type == 3) {
            expertHitText.setText(rankingBean.getContinuousRedStr() + "连红");
        } else {
            // The two parsed counts are joined around 中, e.g. sumCount 10 and winCount 7 give
            // "10中7".
            String text = StringParser.parseInt(rankingBean.sumCount) + "中" + StringParser.parseInt("" + rankingBean.winCount);
            expertHitText.setText(text);
        }
    }

    public ExpertHeadTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpertHeadTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}

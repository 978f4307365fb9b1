/*
 * Abstract basketball schedule row that inflates a subclass layout into itself and fills the parts
 * every variant shares. bind fills them in a fixed sequence: the round label, the follow star, the
 * ranks and team names, and the live-mode or anchor icon. It then hands the remaining work to the
 * subclass through bindExtra. Views are looked up both with findViewById on this view and through
 * the adapter's BaseViewHolder, so the holder must wrap a row that contains this view, and each
 * subclass layout must contain the ids used here.
 */
package com.bm.live2.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.ScoreAnchorView;
import com.bm.live2.common.widget.shinebutton.ShineButton;
import com.bm.live2.config.match.MatchBasketballConfig;
import com.bm.live2.config.match.MatchFootballConfig;
import com.bm.live2.match.util.TeamNameUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.common.utils.Utils;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.BasketBallOdsManager;
import com.bm.live2.score.utils.Constants;
import com.bm.live2.utils.DpUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatFrameLayout;

public abstract class ScoreBasketHostStartView extends SkinCompatFrameLayout {

    public ScoreBasketHostStartView(Context context) {
        super(context);
        initView();
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreBasketHostStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // getLayoutId runs while the superclass constructor is still executing, so a subclass
        // implementation must not depend on its own instance fields, which are not yet assigned at
        // that point.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
    }

    /**
     * Package-private abstract hook; each subclass returns a constant layout resource.
     */
    abstract int getLayoutId();

    /**
     * The sId and status arguments are only used to choose branches and are passed through
     * unchanged to bindExtra; every call rebinds all shared views, so a recycled row shows only
     * the current bean's state.
     */
    public void bind(MatchScheduleListItemBean bean, BaseViewHolder holder, int sId, int status,
                     BasketBallOdsManager mOdsManager) {
        setJcView(bean);
        bindFocusButton(bean, holder, sId);
        bindTeamInfo(bean, holder, sId);
        bindAnchorView(bean, holder);
        bindExtra(bean, holder, sId, status, mOdsManager);
    }

    private void bindAnchorView(final MatchScheduleListItemBean bean, final BaseViewHolder helper) {
        ImageView hisfrLvModeIv = findViewById(R.id.hisfrLvModeIv);
        // The video icon needs both a video live flag and a status below 3; for example, status 3
        // with video and animation falls through to the animation branch, whose icon depends on a
        // basketball config flag, and everything else gets the default drawable.
        if(bean.isHasVideoLive() && bean.getStatus() < 3){
            hisfrLvModeIv.setImageResource(R.mipmap.b_0);
        }else if(bean.isHasAnimLive()){
            if(MatchBasketballConfig.isBasketballFeature3()){
                hisfrLvModeIv.setImageResource(R.mipmap.g_n);
            }else{
                hisfrLvModeIv.setImageResource(R.drawable.n_j1);
            }
        }else{
            hisfrLvModeIv.setImageResource(R.drawable.n_j1);
        }
        // The anchor overlay logic runs only when this football feature flag is on; otherwise the
        // mode icon set above is left visible as is.
        if(MatchFootballConfig.isFootballFeature4()){
            // 查看是否有主播 logo
            ScoreAnchorView anchorView = findViewById(R.id.anchor_view);
            String anchorImg = bean.getAnchorImg();
            boolean showAnchorView = bean.getHasAnchor() > 0 && ! TextUtils.isEmpty(anchorImg);
            // INVISIBLE rather than GONE keeps the anchor's space in the layout; the mode icon is
            // hidden whenever the anchor shows, so only one of the two is visible.
            anchorView.setVisibility(showAnchorView ? View.VISIBLE : View.INVISIBLE);
            if(showAnchorView) anchorView.setAnchor(anchorImg);
            // At status 2 the anchor animation is stopped with true, and this happens even when
            // the anchor view is invisible.
            if(2 == bean.getStatus()) anchorView.stopAnimation(true);
            if(showAnchorView){
                helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
            }else{
                helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
            }
            // 点击主播跳转
            anchorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterIntent.openMatchTab(getContext(), bean.matchId, 2, "直播");
                }
            });
        }
    }

    protected abstract void bindExtra(MatchScheduleListItemBean bean, BaseViewHolder holder, int sId, int status, BasketBallOdsManager mOdsManager);

    private void bindFocusButton(MatchScheduleListItemBean bean, BaseViewHolder holder, int sid) {
        ShineButton starButton = findViewById(R.id.hisfrStarIv);
        // Only focus == 1 checks the star; any other value, including 0, leaves it unchecked.
        starButton.setChecked(bean.focus == 1);
        // For sId 3 the star is set gone and its click is removed; any other sId shows it and
        // registers it as a child click view, so the adapter's item-child click handler receives
        // taps.
        if(sid != 3){
            holder.setVisible(R.id.hisfrStarIv, true);
            holder.addOnClickListener(R.id.hisfrStarIv);
        }else{
            holder.setGone(R.id.hisfrStarIv, false);
            holder.setOnClickListener(R.id.hisfrStarIv, null);
        }
    }

    private void bindTeamInfo(MatchScheduleListItemBean bean, BaseViewHolder holder, int sId) {
        // For sId 3 the team-name block gets a 12dp left margin, but only when its parent supplies
        // RelativeLayout params.
        if(sId == 3){
            LinearLayout llTeamNameLayout = findViewById(R.id.llTeamNameLayout);
            if(llTeamNameLayout!=null&&llTeamNameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams) llTeamNameLayout.getLayoutParams()).leftMargin =  DpUtil.dpToPx(12f);
            }
        }
        TextView tv_away_rank = findViewById(R.id.tvAwayRank);
        TextView tv_home_rank = findViewById(R.id.tvHomeRank);
        // The rank badges follow a stored preference, which defaults to hidden when it has never
        // been set.
        boolean rankSwitch = SpUtil.getBooleanOrDefault("b_matchRankShow_basket",false);
        if(rankSwitch){
            ViewUtils.instance.setVisibleOrGone(tv_home_rank,true);
            ViewUtils.instance.setVisibleOrGone(tv_away_rank,true);
            //客队角标
            if(!TextUtils.isEmpty(bean.guestTeamRank)){
                tv_home_rank.setText("["+bean.guestTeamRank+"]");
            }else{
                tv_home_rank.setText("");
            }
            //主队角标
            if(!TextUtils.isEmpty(bean.hostTeamRank)){
                tv_away_rank.setText("["+bean.hostTeamRank+"]");
            }else{
                tv_away_rank.setText("");
            }
        }else{
            ViewUtils.instance.setVisibleOrGone(tv_home_rank,false);
            ViewUtils.instance.setVisibleOrGone(tv_away_rank,false);
        }

        TextView team1TextView = findViewById(R.id.hisfrMatchTeamLeftTv);
        //主队名字
        String team1 = bean.hostTeamFullName;
        // When the full name is empty the short name is used, and then Utils.getTeamName picks the
        // final text from the current basketball display mode, this name and the tc and en
        // variants.
        if (TextUtils.isEmpty(team1)) {
            team1 = bean.hostTeamName;
        }
        // Both teams pass the argument 1 together with sId, so the mode decides which variant
        // appears and the side does not.
        team1 = Utils.getTeamName(Constants.ScoreBasketballSet.Companion.getMode(), team1, bean.tcHostTeamName, bean.enHostTeamName, 1, sId);
        ImageView ivBtbAwayGradient = holder.getView(R.id.ivBtbAwayGradient);
        setTeamName(team1,team1TextView,ivBtbAwayGradient);

        //客队名字
        String team2 = bean.guestTeamFullName;
        if (TextUtils.isEmpty(team2)) {
            team2 = bean.guestTeamName;
        }
        team2 = Utils.getTeamName(Constants.ScoreBasketballSet.Companion.getMode(), team2, bean.tcGuestTeamName, bean.enGuestTeamName,1, sId);
        TextView tv = holder.getView(R.id.hisfrMatchTeamRightTv);
        ImageView ivBtbHomeGradient = holder.getView(R.id.ivBtbHomeGradient);
        setTeamName(team2,tv,ivBtbHomeGradient);
    }

    private void setTeamName(String team1,TextView team1TextView,ImageView imageChange){
        try{
            TeamNameUtils.setTruncatedText(team1, team1TextView, 2,-1);
        }catch (Exception e){
            TeamNameUtils.setTruncatedText(team1, team1TextView, 2,-1);
        }
    }

    private void setJcView(MatchScheduleListItemBean bean) {
        String jcRound = bean.getJcRound();
        TextView tv_jc = findViewById(R.id.tv_jc);
        // Layouts without tv_jc skip the round label entirely; an empty round clears the text and
        // removes the label from the layout.
        if(tv_jc == null) return;
        if(!TextUtils.isEmpty(jcRound)){
            tv_jc.setText(jcRound);
            tv_jc.setVisibility(View.VISIBLE);
        }else{
            tv_jc.setText("");
            tv_jc.setVisibility(View.GONE);
        }
    }
}

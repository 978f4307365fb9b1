/*
 * Binds football score rows of several item types, each mapped to its own layout in the
 * constructor. convert dispatches on the item type: types 0 and 3 are title rows, and types 1, 2,
 * 4 and 5 are match rows built from MatchScheduleScoreBean. Type 10 is a league header whose tap
 * expands or collapses it by inserting or removing that league's matches directly in the adapter
 * data. Every match row shares scoreType, filterLeagueId and showMatchTime through its
 * ScoreFootTopView, and registers its root and star as child clicks. The f_score_model and f_Axis
 * preferences are read on each bind, so changes show on the next rebind.
 */
package com.bm.live2.score.ui.match.scorelist.ui.football;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.live2.baselib.data.match.LeagueListItem;
import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.ViewUtils;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.bm.live2.score.data.MatchTimeBean;
import com.bm.live2.score.ui.match.manager.MatchEventDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.bm.live2.score.ui.match.widget.ScoreFootHadStartItemView;
import com.bm.live2.score.ui.match.widget.ScoreFootHostStartView;
import com.bm.live2.score.ui.match.widget.ScoreFootHotItemView;
import com.bm.live2.score.ui.match.widget.ScoreFootHotNotStartView;
import com.bm.live2.score.ui.match.widget.ScoreFootNotStartView;
import com.bm.live2.score.ui.match.widget.ScoreFootTopView;
import com.bm.live2.score.ui.match.widget.ScoreListEventLayout;
import com.bm.live2.score.ui.match.widget.ScoreModelItemDataView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 足球 赛果列表适配器
 */
public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    // 赛果类型
    private int scoreType;
    private Paint textPaint;

    /**
     * Passed to every ScoreFootTopView bind. The constructor forces it true when a league id is
     * given.
     */
    private boolean showMatchTime;
    /**
     * -1 means no league filter. The value is handed to each top view.
     */
    private int filterLeagueId = -1; // 联赛ID，默认-1
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 不做任何处理
        }
    };

    /**
     * Passes -1, so showMatchTime stays false unless setShowMatchTime is called.
     */
    public ScoreFootballAdapter(int scoreType, List<MultiItemEntity> data, Context context) {
        this(scoreType, data, context, -1);
    }

    /**
     * 切换联赛合集的展开/折叠状态
     */
    private void toggleLeagueExpand(LeagueListItem leagueItem) {
        // Collapsing removes each of the league's match objects from the data. Expanding inserts a
        // sorted copy of them directly after the header.
        if (leagueItem.isOpen) {
            // 折叠联赛
            leagueItem.isOpen = false;

            // 移除联赛下的比赛项
            Map<Integer, MatchScheduleScoreBean> itemList = leagueItem.itemList;
            // List.remove(Object) removes the first element equal to each match.
            for (Map.Entry<Integer, MatchScheduleScoreBean> stringMatchScheduleListItemBeanHashMap : itemList.entrySet()) {
                getData().remove(stringMatchScheduleListItemBeanHashMap.getValue());
            }

            // 刷新联赛标题项
            int position = getData().indexOf(leagueItem);
            // The header's index is unaffected, because the removed matches sat after it. The
            // removed range assumes they were contiguous right below it.
            if (position != -1) {
                notifyItemChanged(position);
                notifyItemRangeRemoved(position + 1, leagueItem.itemList.size());
            }
        } else {
            // 展开联赛
            leagueItem.isOpen = true;

            // 添加联赛下的比赛项（按比赛状态和比赛时间排序）
            List<MatchScheduleScoreBean> matchItemList = new ArrayList<>();
            Map<Integer, MatchScheduleScoreBean> itemList = leagueItem.itemList;
            for (Map.Entry<Integer, MatchScheduleScoreBean> stringMatchScheduleListItemBeanHashMap : itemList.entrySet()) {
                matchItemList.add(stringMatchScheduleListItemBeanHashMap.getValue());
            }
            // Status 2 sorts first, then 1, then 3, then any other status, and equal statuses sort
            // by matchTime ascending. For example, [3@20:00, 2@19:00, 1@18:00, 1@17:00] becomes
            // 2@19:00, 1@17:00, 1@18:00, 3@20:00.
            Collections.sort(matchItemList, new Comparator<MatchScheduleScoreBean>() {

                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    if (o1.getMatch().getStatus() == o2.getMatch().getStatus()) {
                        return Long.compare(o1.match.matchTime, o2.match.matchTime);
                    } else {
                        if (o1.getMatch().getStatus() == 2) {
                            return -1;
                        } else if (o2.getMatch().getStatus() == 2) {
                            return 1;
                        } else if (o1.getMatch().getStatus() == 1) {
                            return -1;
                        } else if (o2.getMatch().getStatus() == 1) {
                            return 1;
                        } else if (o1.getMatch().getStatus() == 3) {
                            return -1;
                        } else if (o2.getMatch().getStatus() == 3) {
                            return 1;
                        } else {
                            // Two different statuses that are neither 1, 2 nor 3 compare as equal,
                            // so the stable sort keeps their map order.
                            return 0;
                        }
                    }
                }
            });

            // 刷新联赛标题项
            int position = getData().indexOf(leagueItem);
            // If the header is no longer in the data, nothing is inserted, although isOpen is
            // already true.
            if (position != -1) {
                notifyItemChanged(position);

                // Matches go directly after the header, and the inserted count equals the league's
                // match count.
                int addPos = position + 1;
                getData().addAll(addPos, matchItemList);
                notifyItemRangeInserted(addPos, leagueItem.itemList.size());
            }
        }
    }

    /**
     * 点击联赛合集
     */
    private void onLeagueItemClick(LeagueListItem item, View v) {
        toggleLeagueExpand(item);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int itemType = item.getItemType();
        // An item whose class does not fit its type either returns early or leaves the title text
        // unchanged.
        switch (itemType) {
            case 3:
                if (item instanceof MatchTimeBean) {
                    helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
                }
                break;
            case 4:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                MatchScheduleListItemBean bean1 = ((MatchScheduleScoreBean) item).getMatch();
                ((ScoreFootTopView) helper.getView(R.id.sfnTopItemView)).bindData(bean1, helper, scoreType, filterLeagueId, showMatchTime, 1);
                helper.<ScoreFootHotItemView>getView(R.id.sfHasStartView)
                        .bind(bean1, helper, scoreType, 1);
                // Taps on the row root and on the star reach the adapter's child-click listener.
                helper.addOnClickListener(R.id.adapterRoot, R.id.hisfrStarIv);
                MatchAdapterHelper.bindFinalMatchInfo(bean1, helper, mContext);
                break;
            case 5:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                MatchScheduleListItemBean bean2 = ((MatchScheduleScoreBean) item).getMatch();
                ((ScoreFootTopView) helper.getView(R.id.sfnTopItemView)).bindData(bean2, helper, scoreType, filterLeagueId, showMatchTime, 1);
                helper.<ScoreFootHotNotStartView>getView(R.id.sfnsvItemView)
                        .bind(bean2, helper, scoreType, 2);
                helper.addOnClickListener(R.id.adapterRoot, R.id.hisfrStarIv);
                MatchAdapterHelper.bindFinalMatchInfo(bean2, helper, mContext);
                break;
            // Type 1 shows either the standard started view or ScoreModelItemDataView, depending
            // on the preference below.
            case 1:
                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                MatchScheduleListItemBean bean3 = ((MatchScheduleScoreBean) item).getMatch();
                ((ScoreFootTopView) helper.getView(R.id.sfnTopItemView)).bindData(bean3, helper, scoreType, filterLeagueId, showMatchTime, 1);
                ScoreFootHostStartView hadStartView = (ScoreFootHadStartItemView) helper.getView(R.id.sfHasStartView);
                ScoreModelItemDataView itemModelDataView = helper.getView(R.id.scoreModelItemDataView);
                // Any f_score_model value above 0 switches to the model data view. The default 0
                // keeps the standard view.
                if (SpUtil.getIntOrDefault("f_score_model", 0) > 0) {
                    ViewUtils.instance.setVisibleOrGone(hadStartView, false);
                    ViewUtils.instance.setVisibleOrGone(itemModelDataView, true);
                    ScoreModelItemDataView modelItemDataView = helper.getView(R.id.scoreModelItemDataView);
                    if (modelItemDataView != null) {
                        modelItemDataView.bind(bean3, scoreType);
                        // The model row's own star hands its tap to the row star, whose click reaches the child-click listener.
                        modelItemDataView.setOnFollowedClickListener((v, b) -> helper.getView(R.id.hisfrStarIv).performClick());
                    }
                } else {
                    hadStartView.bind(bean3, helper, scoreType, 1);
                    ViewUtils.instance.setVisibleOrGone(hadStartView, true);
                    ViewUtils.instance.setVisibleOrGone(itemModelDataView, false);
                }
                helper.addOnClickListener(R.id.adapterRoot, R.id.hisfrStarIv);
                // 赛事轴信息
                ScoreListEventLayout eventLayout = helper.getView(R.id.scoreListEventLayout);
                // The event axis appears only for a playing match with focus == 1 while f_Axis is
                // enabled, which defaults to true. It is hidden again when the event is null or
                // both its host and guest lists are empty.
                if (eventLayout != null) {
                    boolean axisEnable = SpUtil.getBooleanOrDefault("f_Axis", true);
                    if (bean3.isPlaying() && bean3.focus == 1 && axisEnable) {
                        MatchEventBean event = MatchEventDataManager.getInstance().getEvent(bean3.matchId);
                        // The fetched event is stored on the bean even when it is null, replacing
                        // any earlier one.
                        bean3.matchEventBean = event;
                        eventLayout.setVisibility(View.VISIBLE);
                        eventLayout.bind(bean3.hostTeamLogo, bean3.guestTeamLogo, bean3.matchId, bean3.timePlayed, event);
                        if (event == null || (ListUtil.isEmpty(event.guestEvents) && ListUtil.isEmpty(event.hostEvents))) {
                            eventLayout.setVisibility(View.GONE);
                        }
                    } else {
                        eventLayout.setVisibility(View.GONE);
                    }
                }
                MatchAdapterHelper.bindFinalMatchInfo(bean3, helper, mContext);
                break;
            case 0:
                if (item instanceof MatchScoreRootBean) {
                    helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
                }
                break;
            case 10:
                if (!(item instanceof LeagueListItem)) {
                    return;
                }
                LeagueListItem leagueItem = (LeagueListItem) item;
                // 联赛信息
                helper.setText(R.id.tv_league_name, leagueItem.getAllLeagueName());
                TextView tariffTv = helper.getView(R.id.tv_match_count);
                // A count appears only for more than one match: 3 matches give "3场", and 1 match
                // gives an empty label.
                if (leagueItem.itemList.size() > 1) {
                    tariffTv.setText(leagueItem.itemList.size() + "场");
                } else {
                    tariffTv.setText("");
                }
                // 设置联赛徽标
                ImageView leagueLogo = helper.getView(R.id.iv_league_logo);
                ImgLoadUtil.loadMipmapPlaceholder(mContext, leagueItem.getLeagueLogo(), leagueLogo);
                // 设置展开图标
                ImageView iv = helper.getView(R.id.iv_expanded);
                // toggleLeagueExpand calls notifyItemChanged on the header, so this icon is
                // rebound after every toggle.
                if (leagueItem.isOpen) {
                    iv.setImageResource(R.mipmap.d_3);
                } else {
                    iv.setImageResource(R.mipmap.d_l);
                }
                // The click listener is reset on each bind, so the lambda always refers to the
                // item currently bound to this holder.
                helper.getView(R.id.rl_league_item).setOnClickListener(v -> onLeagueItemClick(leagueItem, v));
                break;
            // Type 2 follows type 1 with the not-started view in mode 2 and no event axis.
            case 2:

                if (!(item instanceof MatchScheduleScoreBean)) {
                    return;
                }
                MatchScheduleListItemBean bean5 = ((MatchScheduleScoreBean) item).getMatch();
                ((ScoreFootTopView) helper.getView(R.id.sfnTopItemView)).bindData(bean5, helper, scoreType, filterLeagueId, showMatchTime, 1);
                ScoreFootHostStartView notStartView2 = (ScoreFootNotStartView) helper.getView(R.id.sfnsvItemView);
                ScoreModelItemDataView itemModelDataView2 = helper.getView(R.id.scoreModelItemDataView);
                if (SpUtil.getIntOrDefault("f_score_model", 0) > 0) {
                    ViewUtils.instance.setVisibleOrGone(notStartView2, false);
                    ViewUtils.instance.setVisibleOrGone(itemModelDataView2, true);
                    ScoreModelItemDataView modelItemDataView = helper.getView(R.id.scoreModelItemDataView);
                    if (modelItemDataView != null) {
                        modelItemDataView.bind(bean5, scoreType);
                        // The model row's own star hands its tap to the row star, whose click reaches the child-click listener.
                        modelItemDataView.setOnFollowedClickListener((v, b) -> helper.getView(R.id.hisfrStarIv).performClick());
                    }
                } else {
                    notStartView2.bind(bean5, helper, scoreType, 2);
                    ViewUtils.instance.setVisibleOrGone(notStartView2, true);
                    ViewUtils.instance.setVisibleOrGone(itemModelDataView2, false);
                }
                helper.addOnClickListener(R.id.adapterRoot, R.id.hisfrStarIv);
                MatchAdapterHelper.bindFinalMatchInfo(bean5, helper, mContext);
                break;
        }
    }


    public void setShowMatchTime(boolean showMatchTime) {
        // Affects only rows bound afterwards, because no notify is sent.
        this.showMatchTime = showMatchTime;
    }

    public ScoreFootballAdapter(int scoreType, List<MultiItemEntity> data, Context context, int filterLeagueId) {
        super(data);
        this.scoreType = scoreType;
        this.filterLeagueId = filterLeagueId;
        this.textPaint = new Paint();
        this.textPaint.setTextSize(AppUtils.getDimension2(R.dimen.sp_14));

        // Each item type is tied to the layout that convert expects to find its views in.
        addItemType(10, R.layout.h_zk);
        addItemType(1, R.layout.h_zq);
        addItemType(4, R.layout.h_z1);
        addItemType(2, R.layout.h_z8);
        addItemType(5, R.layout.h_zt);
        addItemType(0, R.layout.h_df);
        addItemType(3, R.layout.b_d);

        // 如果传入了联赛ID，设置显示比赛时间
        if (filterLeagueId != -1) {
            // With a league filter, rows also show the match time.
            setShowMatchTime(true);
        }
    }
}

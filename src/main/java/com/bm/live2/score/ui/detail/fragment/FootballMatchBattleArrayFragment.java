/*
 * Fetches a football match's lineups through MatchBattleArrayVM and renders them as a scrolling
 * list whose header shows both teams' coaches, formations, referee and a pitch diagram of
 * starters. Each successful load runs bindLineup: it splits each team's entries into starters and
 * substitutes, sorts the starters, lays them out row by row from the formation string, then fills
 * the shared eventLineupSet and coachExtras that the adapter renders below the header. Taps on
 * players, coaches and the referee start a view-model request and show a dialog loader; one
 * observer per request type closes the loader and opens the matching dialog. The lineup is
 * reloaded on pull-to-refresh, error retry and each keyed refresh event from LiveEventBus.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.FootballBattleArrayShareData;
import com.bm.live2.baselib.api.data.FootballEventLineupSet;
import com.bm.live2.baselib.api.data.FootballSubstituteLineup;
import com.bm.live2.baselib.api.data.MatchLineup;
import com.bm.live2.baselib.api.data.MatchLineupEventItem;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.data.bean.FootballCoachInfo;
import com.bm.live2.common.data.bean.FootballJudgeInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfo;
import com.bm.live2.common.data.bean.FootballPlayerInfoDetail;
import com.bm.live2.common.dialog.FootballBattleArrayDialog;
import com.bm.live2.common.dialog.FootballCoachInfoDialog;
import com.bm.live2.common.dialog.FootballJudgeDialog;
import com.bm.live2.common.dialog.FootballPersonInfoDetailDialog;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.update.UpdateApi;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.ScreenUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.adapter.FootballSubstituteLineupAdapter2;
import com.bm.live2.score.ui.detail.vm.MatchBattleArrayVM;
import com.bm.live2.score.ui.detail.widget.FootballLineupView;
import com.bm.live2.utils.ClickQuitUtil;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Page views are found in initView before the adapter and header exist, so the header-bound fields
 * are usable only after initHeaderView has run.
 */
public class FootballMatchBattleArrayFragment extends BaseRefreshFragment {

    /**
     * Taken from the match parcel in initData and sent with every lineup, coach and referee
     * request.
     */
    private int matchId;
    /**
     * Last non-null lineup from the observer; the coach and referee click handlers read ids and
     * logos from it, so those taps need a load to have succeeded first.
     */
    private MatchLineup lineup;
    /**
     * Read from the arguments and kept; nothing else in this class reads it.
     */
    private int sportType;
    private MatchItemBean matchItem;
    private MatchBattleArrayVM viewModel;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private FootballSubstituteLineupAdapter2 adapter;

    private View headerView;
    private ImageView showEventIconButton;
    private LinearLayout eventIconLayout;

    private LinearLayout mainListLayout;

    /**
     * Reassigned for every pitch cell, so it only holds the params of the last cell created.
     */
    private FlexboxLayout.LayoutParams itemLayoutParams;
    private FootballLineupView hostPos0View;
    private FootballLineupView guestPos0View;
    private FlexboxLayout hostFlexLayout;
    private FlexboxLayout guestFlexLayout;
    private STCircleImageView hostLogoCircle;
    private STCircleImageView guestLogoView;

    /**
     * Pitch width in pixels, the screen width minus 30dp. bindLineup splits it evenly among the
     * players of each formation row.
     */
    private int lineupWidth;

    private TextView hostFormationDescView;
    private TextView guestFormationDescView;

    private STCircleImageView hostCoachAvatar;
    private TextView hostCoachNameView;
    private View hostCoachClickView;
    private View guestCoachClickView;
    private TextView hostFormationView;
    private TextView hostValueView;

    private STCircleImageView guestCoachAvatar;
    private TextView guestCoachNameView;
    private TextView guestFormationView;
    private TextView guestValueView;

    /**
     * Coach id, name and picture per side as strings, keyed like hostCoachName. bindLineup fills
     * it, the coach click handlers read it, and it is passed to the adapter with eventLineupSet.
     */
    private ArrayMap<String, String> coachExtras = new ArrayMap<>();
    /**
     * Created once and reused across loads; bindLineup overwrites its names, events, backup,
     * injury and main lists before each submitToAdapter call.
     */
    private FootballEventLineupSet eventLineupSet = new FootballEventLineupSet();
    /**
     * First starter after sorting, drawn in its own view apart from the formation rows and put at
     * the head of the main list. It stays from the last load in which its team had any starters.
     */
    private MatchLineupItemBean hostPos0Item;
    private MatchLineupItemBean guestPos0Item;

    /**
     * After bindLineup, the sorted starters without the pos0 player, cut to as many as the
     * formation placed. Index i matches the i-th child of the host flex layout, which the click
     * binding depends on.
     */
    private List<MatchLineupItemBean> hostPlayers;
    private List<MatchLineupItemBean> guestPlayers;

    private TextView shareView;
    /**
     * Built together with shareManager by initShareData. bindLineup writes team fields into it
     * only when it already exists, so data created after a load stays without team details until
     * the next successful load.
     */
    private FootballBattleArrayShareData shareData;
    private FootballBattleArrayShareManager shareManager;
    private TextView refereeNameView;
    private ImageView hostLogoView;
    private ImageView guestLogoImageView;
    private TextView battleArrayTipView;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Puts the match parcel and sport type in the arguments under the keys that initData reads
     * back.
     */
    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItemBean, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("match", matchItemBean);
        bundle.putInt("sportType", sportType);
        FootballMatchBattleArrayFragment fragment = new FootballMatchBattleArrayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        viewModel.loadLineup(matchId);
    }

    @Override
    protected void bindEvent() {
        viewModel.getLineup().observe(this, new LiveDataObserver<MatchLineup>() {
            @Override
            public void onError(int errorCode, String msg) {
                // Any load failure replaces the page with the error placeholder, whose retry
                // button goes through requestLineup.
                hidePageLoading();
                finishLoadMore();
                showPageError("");
            }

            @Override
            public void onSuccess(MatchLineup lineup) {
                hidePageLoading();
                finishLoadMore();

                // A null result shows the empty page and keeps the previous lineup field.
                if (lineup != null) {
                    FootballMatchBattleArrayFragment.this.lineup = lineup;
                    // 渲染阵型值
                    hostFormationDescView.setText("同阵型" + lineup.getHostFormationHistoryWinNum() + "胜" + lineup.getHostFormationHistoryDrawNum() + "平" + lineup.getHostFormationHistoryLoseNum() + "负");
                    guestFormationDescView.setText("同阵型" + lineup.getGuestFormationHistoryWinNum() + "胜" + lineup.getGuestFormationHistoryDrawNum() + "平" + lineup.getGuestFormationHistoryLoseNum() + "负");
                    List<MatchLineupItemBean> hostTeamMatchLineupList = lineup.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> guestTeamMatchLineupList = lineup.getGuestTeamMatchLineupList();
                    // Content is rendered if either team has entries. Only when both lists are
                    // null or empty is the empty page shown.
                    if ((hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) || (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0)) {
                        bindLineup(lineup);
                        // Must come after bindLineup, because it walks the flex-layout children
                        // that bindLineup just created and pairs them with hostPlayers.
                        bindLineupClicks();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageEmpty("");
                }
            }
        });
        // Player summary is loaded when the match status is not 1, the detailed profile when it is
        // 1; see bindLineupClicks.
        viewModel.footballPlayerInfoData.observe(this, new LiveDataObserver<FootballPlayerInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerInfo footballPlayerInfo) {
                hideDialogLoading();
                FootballBattleArrayDialog battleArrayDialog = new FootballBattleArrayDialog(getContext(), footballPlayerInfo);
                battleArrayDialog.show();
            }
        });
        viewModel.footballPlayerDetailData.observe(this, new LiveDataObserver<FootballPlayerInfoDetail>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerInfoDetail footballPlayerDetail) {
                hideDialogLoading();
                FootballPersonInfoDetailDialog detailDialog = new FootballPersonInfoDetailDialog(getContext(), footballPlayerDetail);
                detailDialog.show();
            }
        });
        viewModel.footballCoachInfoData.observe(this, new LiveDataObserver<FootballCoachInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballCoachInfo footballCoachInfo) {
                hideDialogLoading();
                FootballCoachInfoDialog coachInfoDialog = new FootballCoachInfoDialog(getContext(), footballCoachInfo);
                coachInfoDialog.show();
            }
        });
        viewModel.footballJudgeInfoData.observe(this, new LiveDataObserver<FootballJudgeInfo>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballJudgeInfo footballJudgeInfo) {
                hideDialogLoading();
                FootballJudgeDialog footballJudgeDialog = new FootballJudgeDialog(getContext(), footballJudgeInfo);
                footballJudgeDialog.show();
            }
        });
        // Listeners on views that exist no matter the data are set once here; lineup-dependent
        // ones are set per load by bindLineupClicks.
        bindViewClicks();
    }

    /**
     * Renders one lineup result into the header and the shared lists, then hands them to the
     * adapter. The steps run in order: coach extras, event-to-player links, header texts and
     * logos, starter/substitute split, coach fallback from position-100 entries, pitch layout,
     * substitute and injury lists, main lists, adapter submit, share data.
     */
    private void bindLineup(MatchLineup lineup) {
        Integer hostCoachId = lineup.getHostCoachId();
        String hostCoachPic = lineup.getHostCoachPic();
        String hostCoachName = lineup.getHostCoachName();
        String hostFormation = lineup.getHostFormation();
        Integer guestCoachId = lineup.getGuestCoachId();
        String guestCoachPic = lineup.getGuestCoachPic();
        String guestCoachName = lineup.getGuestCoachName();
        String guestFormation = lineup.getGuestFormation();

        // Ids go through string concatenation, so a null Integer is stored as the text null. Empty
        // names and pictures are stored as an empty string, which the later fallback checks depend
        // on.
        coachExtras.put("hostCoachId", hostCoachId + "");
        coachExtras.put("guestCoachId", guestCoachId + "");
        coachExtras.put("hostCoachName", TextUtils.isEmpty(hostCoachName) ? "" : hostCoachName);
        coachExtras.put("guestCoachName", TextUtils.isEmpty(guestCoachName) ? "" : guestCoachName);
        coachExtras.put("hostCoachPic", TextUtils.isEmpty(hostCoachPic) ? "" : hostCoachPic);
        coachExtras.put("guestCoachPic", TextUtils.isEmpty(guestCoachPic) ? "" : guestCoachPic);

        eventLineupSet.hostName = lineup.getHostTeamName();
        eventLineupSet.guestName = lineup.getGuestTeamName();
        eventLineupSet.hostEventList = lineup.getHostEventList();
        eventLineupSet.guestEventList = lineup.getGuestEventList();
        List<MatchLineupEventItem> hostEventList = eventLineupSet.hostEventList;
        // Links each event to the lineup entry with the same player id, or to null when no entry
        // matches.
        if (hostEventList != null) {
            for (MatchLineupEventItem item : hostEventList) {
                MatchLineupItemBean itemBean = findLineupItemForEvent(lineup.getHostTeamMatchLineupList(), item);
                bindEventItem(item, itemBean);
            }
        }
        List<MatchLineupEventItem> guestEventList = eventLineupSet.guestEventList;
        if (guestEventList != null) {
            for (MatchLineupEventItem item : guestEventList) {
                MatchLineupItemBean itemBean = findLineupItemForEvent(lineup.getGuestTeamMatchLineupList(), item);
                bindEventItem(item, itemBean);
            }
        }

        Glide.with(getContext()).load(lineup.getHostTeamLogo()).placeholder(R.drawable.h_np).into(hostLogoCircle);
        hostFormationView.setText(TextUtils.isEmpty(hostFormation) ? "阵型：-" : "阵型：" + hostFormation);
        hostValueView.setText("总身价：" + lineup.getHostMarketValue());

        Glide.with(getContext()).load(lineup.getGuestTeamLogo()).placeholder(R.drawable.h_np).into(guestLogoView);
        guestFormationView.setText(TextUtils.isEmpty(guestFormation) ? "阵型：-" : "阵型：" + guestFormation);
        guestValueView.setText("总身价：" + lineup.getGuestMarketValue());

        String refereeName = lineup.getRefereeName();
        if (TextUtils.isEmpty(refereeName)) {
            refereeNameView.setText("暂无裁判信息");
        } else {
            refereeNameView.setText(refereeName);
        }

        // Both logos load at the same 100dp dimension for width and height.
        int tempSize = (int) AppUtils.getDimension2(R.dimen.dp_100);
        ImgLoadUtil.loadResizedMipmapPlaceholder(getContext(), lineup.getHostTeamLogo(), hostLogoView, tempSize, tempSize);
        ImgLoadUtil.loadResizedMipmapPlaceholder(getContext(), lineup.getGuestTeamLogo(), guestLogoImageView, tempSize, tempSize);

        battleArrayTipView.setText("点击球员查看个人统计");

        // 主队球员
        List<MatchLineupItemBean> hostTeamMatchLineupList = lineup.getHostTeamMatchLineupList() != null ? lineup.getHostTeamMatchLineupList() : new ArrayList<>();
        // Rebuilt on every load, so starters from an earlier load are not carried over.
        hostPlayers = new ArrayList<>();
        List<MatchLineupItemBean> hostBackupList = new ArrayList<>();
        String hostPos0Pic = null;
        String hostPos0Name = null;
        if (hostTeamMatchLineupList != null && hostTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean lineupItemBean = hostTeamMatchLineupList.get(i);
                // The last host entry with position 100 supplies the picture and name used for the
                // coach fallback further down.
                if (lineupItemBean.getPosition() == 100) {
                    hostPos0Pic = lineupItemBean.getPicUrl();
                    hostPos0Name = lineupItemBean.getPlayerName();
                }
                Integer substitute = lineupItemBean.getSubstitute();// 是否是替补：0：否，1：是
                // A substitute value of 0 marks a starter; any other value puts the entry in the
                // backup list.
                if (substitute == 0) {
                    hostPlayers.add(lineupItemBean);
                } else {
                    hostBackupList.add(lineupItemBean);
                }
                // Links only the first event found for this player; the earlier pass over the
                // event list has already linked every event.
                MatchLineupEventItem item = findEventItemByPlayerId(lineup.getHostEventList(), lineupItemBean.getPlayerId());
                if (item != null) {
                    bindEventItem(item, lineupItemBean);
                }
            }
        }

        // 客队球员
        List<MatchLineupItemBean> guestTeamMatchLineupList = lineup.getGuestTeamMatchLineupList() != null ? lineup.getGuestTeamMatchLineupList() : new ArrayList<>();
        guestPlayers = new ArrayList<>();
        List<MatchLineupItemBean> guestBackupList = new ArrayList<>();
        String guestPos0Pic = null;
        String guestPos0Name = null;
        if (guestTeamMatchLineupList != null && guestTeamMatchLineupList.size() > 0) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                MatchLineupItemBean lineupItemBean = guestTeamMatchLineupList.get(i);
                if (lineupItemBean.getPosition() == 100) {
                    guestPos0Pic = lineupItemBean.getPicUrl();
                    guestPos0Name = lineupItemBean.getPlayerName();
                }
                Integer substitute = lineupItemBean.getSubstitute();// 是否是替补：0：否，1：是
                if (substitute == 0) {
                    guestPlayers.add(lineupItemBean);
                } else {
                    guestBackupList.add(lineupItemBean);
                }
                MatchLineupEventItem item = findEventItemByPlayerId(lineup.getGuestEventList(), lineupItemBean.getPlayerId());
                if (item != null) {
                    bindEventItem(item, lineupItemBean);
                }
            }
        }


        // The picture from a position-100 entry is used only when the lineup gave no coach
        // picture. It is also saved in coachExtras so the coach dialog request carries it.
        if (!TextUtils.isEmpty(hostPos0Pic) && TextUtils.isEmpty(coachExtras.get("hostCoachPic"))) {
            coachExtras.put("hostCoachPic", hostPos0Pic);
            Glide.with(getContext()).load(hostPos0Pic).placeholder(R.drawable.h_np).into(hostCoachAvatar);
        } else {
            Glide.with(getContext()).load(hostCoachPic).placeholder(R.drawable.h_np).into(hostCoachAvatar);
        }
        if (!TextUtils.isEmpty(guestPos0Pic) && TextUtils.isEmpty(coachExtras.get("guestCoachPic"))) {
            coachExtras.put("guestCoachPic", guestPos0Pic);
            Glide.with(getContext()).load(guestPos0Pic).placeholder(R.drawable.h_np).into(guestCoachAvatar);
        } else {
            Glide.with(getContext()).load(guestCoachPic).placeholder(R.drawable.h_np).into(guestCoachAvatar);
        }
        // The name fallback works the same way: a position-100 entry's name replaces an empty
        // coach name in both the label and coachExtras.
        if (!TextUtils.isEmpty(hostPos0Name) && TextUtils.isEmpty(coachExtras.get("hostCoachName"))) {
            coachExtras.put("hostCoachName", hostPos0Name);
            hostCoachNameView.setText("教练：" + hostPos0Name);
        } else {
            hostCoachNameView.setText(TextUtils.isEmpty(hostCoachName) ? "教练：-" : "教练：" + hostCoachName);
        }
        if (!TextUtils.isEmpty(guestPos0Name) && TextUtils.isEmpty(coachExtras.get("guestCoachName"))) {
            coachExtras.put("guestCoachName", guestPos0Name);
            guestCoachNameView.setText("教练：" + guestPos0Name);
        } else {
            guestCoachNameView.setText(TextUtils.isEmpty(guestCoachName) ? "教练：-" : "教练：" + guestCoachName);
        }


        mainListLayout.setVisibility(View.VISIBLE);

        // The pitch is rebuilt only for a team that has starters. A team with none keeps whatever
        // its pos0 view and flex layout showed before.
        if (!hostPlayers.isEmpty() || !guestPlayers.isEmpty()) {
            Comparator<MatchLineupItemBean> comparator = (o1, o2) -> comparePlayers(o1, o2);
            if (!hostPlayers.isEmpty()) {
                // After comparePlayers, non-injured starters come first in rising position order,
                // so the entry removed next is the one with the lowest position.
                Collections.sort(hostPlayers, comparator);
                hostPos0Item = hostPlayers.remove(0);
                if (shareData != null) {
                    shareData.setHostPos0(hostPos0Item);
                }

                hostPos0View.bindData(hostPos0Item, true);
                hostPos0View.setVisibility(View.VISIBLE);

                hostFlexLayout.removeAllViews();
                // A formation such as 4-3-3 is split on the dash into one count per row, front of
                // the array first. A formation without a dash leaves the flex layout empty.
                if (!TextUtils.isEmpty(hostFormation) && hostFormation.contains("-")) {
                    String[] hostFormationArr = hostFormation.split("-");
                    if (hostFormationArr != null) {
                        int row = hostFormationArr.length;
                        int[] playerNum = new int[row];
                        for (int i = 0; i < hostFormationArr.length; i++) {
                            playerNum[i] = Integer.parseInt(hostFormationArr[i]);
                        }

                        // Running index into hostPlayers that carries across rows, so each row
                        // takes the next players in sorted order.
                        int position = 0;
                        for (int i = 0; i < row; i++) {
                            try {
                                // 每行多少个球员
                                int rowPlayerNum = getRowPlayerCount(i, playerNum);
                                // Example for 4-3-3 with lineupWidth 1000px: row 0 cells are 250px
                                // wide, rows 1 and 2 are 333px, and each row is a third of 216dp
                                // tall.
                                int numberWidth = (int) (1.0F * lineupWidth / rowPlayerNum);
                                int numberHeight = (int) (1.0F * DensityUtil.dp2px(216.0F) / row);
                                for (int j = 0; j < rowPlayerNum; j++) {
                                    // If the formation counts add up to more than the players
                                    // left, get throws here. The catch ends that row, and each
                                    // later row throws on its first get.
                                    MatchLineupItemBean player = hostPlayers.get(position);
                                    position++;
                                    FootballLineupView footballLineupView = new FootballLineupView(getContext());
                                    footballLineupView.bindData(player, true);
                                    itemLayoutParams = new FlexboxLayout.LayoutParams(numberWidth, numberHeight);
                                    footballLineupView.setLayoutParams(itemLayoutParams);
                                    hostFlexLayout.addView(footballLineupView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Drops starters the formation had no slot for. With 4-3-3 position ends
                        // at 10, so an eleventh remaining starter is cut and left out of the main
                        // list and share data.
                        if (position > 0 && hostPlayers.size() > position) {
                            hostPlayers = hostPlayers.subList(0, position);
                        }
                    }
                }
            }

            // Same steps as the host side, with false passed to bindData for the guest
            // orientation.
            if (!guestPlayers.isEmpty()) {
                Collections.sort(guestPlayers, comparator);
                guestPos0Item = guestPlayers.remove(0);
                if (shareData != null) {
                    shareData.setGuestPos0(guestPos0Item);
                }

                guestPos0View.bindData(guestPos0Item, false);
                guestPos0View.setVisibility(View.VISIBLE);

                guestFlexLayout.removeAllViews();
                if (!TextUtils.isEmpty(guestFormation) && guestFormation.contains("-")) {
                    String[] guestFormationArr = guestFormation.split("-");
                    int row = guestFormationArr.length;
                    int[] playerNum = new int[row];
                    for (int i = 0; i < guestFormationArr.length; i++) {
                        playerNum[i] = Integer.parseInt(guestFormationArr[i]);
                    }

                    int position = 0;
                    for (int i = 0; i < row; i++) {
                        try {
                            // 每行多少个球员
                            int rowPlayerNum = getRowPlayerCount(i, playerNum);
                            int numberWidth = (int) (1.0F * lineupWidth / rowPlayerNum);
                            int numberHeight = (int) (1.0F * DensityUtil.dp2px(216.0F) / row);
                            for (int j = 0; j < rowPlayerNum; j++) {
                                MatchLineupItemBean player = guestPlayers.get(position);
                                position++;
                                FootballLineupView footballLineupView = new FootballLineupView(getContext());
                                footballLineupView.bindData(player, false);
                                itemLayoutParams = new FlexboxLayout.LayoutParams(numberWidth, numberHeight);
                                footballLineupView.setLayoutParams(itemLayoutParams);
                                guestFlexLayout.addView(footballLineupView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Guest starters beyond the formation slots are cut here, just as on the host
                    // side.
                    if (position > 0 && guestPlayers.size() > position) {
                        guestPlayers = guestPlayers.subList(0, position);
                    }
                }
            }
        }

        // The header is hidden only when both teams lack a formation string.
        if (TextUtils.isEmpty(hostFormation) && TextUtils.isEmpty(guestFormation)) {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
        } else {
            if (headerView != null) {
                headerView.setVisibility(View.VISIBLE);
            }
        }

        // Backup lists keep the order of the original lineup lists, not the sorted order.
        eventLineupSet.hostBackupList = hostBackupList;
        eventLineupSet.guestBackupList = guestBackupList;

        eventLineupSet.hostHurtList = new ArrayList<>();
        eventLineupSet.guestHurtList = new ArrayList<>();

        // Each backup entry's injury value is set to 0 here; the pairing objects built in this
        // loop are not stored.
        if (hostBackupList.size() > 0 || guestBackupList.size() > 0) {
            int length = Math.max(hostBackupList.size(), guestBackupList.size());
            for (int i = 0; i < length; i++) {
                FootballSubstituteLineup substituteLineup = new FootballSubstituteLineup(4);
                if (i < hostBackupList.size()) {
                    MatchLineupItemBean lineupItemBean = hostBackupList.get(i);
                    lineupItemBean.setInjury(0);
                    substituteLineup.setHostItem(lineupItemBean);
                }

                if (i < guestBackupList.size()) {
                    MatchLineupItemBean lineupItemBean = guestBackupList.get(i);
                    lineupItemBean.setInjury(0);
                    substituteLineup.setGuestItem(lineupItemBean);
                }

                substituteLineup.setIsHurt(false);
            }
        }

        // The injury scan uses the full lineup lists, so injured starters and substitutes are both
        // counted.
        int length = Math.max(hostTeamMatchLineupList.size(), guestTeamMatchLineupList.size());
        boolean hasInjury = false;
        for (int i = 0; i < hostTeamMatchLineupList.size(); i++) {
            if (hostTeamMatchLineupList.get(i).getInjury() == 1) {
                hasInjury = true;
                break;
            }
        }
        if (!hasInjury) {
            for (int i = 0; i < guestTeamMatchLineupList.size(); i++) {
                if (guestTeamMatchLineupList.get(i).getInjury() == 1) {
                    hasInjury = true;
                    break;
                }
            }
        }

        // Hurt lists stay empty unless at least one entry on either side has injury 1. If one
        // does, both sides are filtered.
        if (hasInjury) {
            List<MatchLineupItemBean> hostHurtList = filterInjuredPlayers(hostTeamMatchLineupList);
            List<MatchLineupItemBean> guestHurtList = filterInjuredPlayers(guestTeamMatchLineupList);
            // Pairs run to the longer hurt list; for three host and one guest injury there are
            // three pairs, the last two host only.
            length = hostHurtList.size() > guestHurtList.size() ? hostHurtList.size() : guestHurtList.size();

            for (int i = 0; i < length; i++) {
                FootballSubstituteLineup substituteLineup = new FootballSubstituteLineup(4);
                if (i < hostHurtList.size()) {
                    MatchLineupItemBean lineupItemBean = hostHurtList.get(i);
                    if (lineupItemBean.getInjury() == 1) {
                        substituteLineup.setIsHurt(true);
                        substituteLineup.setHostItem(lineupItemBean);
                    }

                    eventLineupSet.hostHurtList.add(lineupItemBean);
                }

                if (i < guestHurtList.size()) {
                    MatchLineupItemBean guestLineupItemBean = guestHurtList.get(i);
                    if (guestLineupItemBean.getInjury() == 1) {
                        substituteLineup.setIsHurt(true);
                        substituteLineup.setGuestItem(guestLineupItemBean);
                    }

                    eventLineupSet.guestHurtList.add(guestLineupItemBean);
                }
            }
        }

        // Main lists hold the pos0 player followed by the laid-out starters. A team with no pos0
        // player gets an empty main list.
        eventLineupSet.hostMainList = new ArrayList<>();
        if (hostPos0Item != null) {
            eventLineupSet.hostMainList.add(hostPos0Item);
            eventLineupSet.hostMainList.addAll(hostPlayers);
        }
        eventLineupSet.guestMainList = new ArrayList<>();
        if (guestPos0Item != null) {
            eventLineupSet.guestMainList.add(guestPos0Item);
            eventLineupSet.guestMainList.addAll(guestPlayers);
        }

        // The adapter receives the shared set and coach extras together, so every list above must
        // be complete before this call.
        submitToAdapter();

        // Share data is filled only when at least one team has laid-out starters, and only after
        // initShareData has created it.
        if (!hostPlayers.isEmpty() || !guestPlayers.isEmpty()) {
            if (shareData != null) {
                shareData.setHostLogo(lineup.getHostTeamLogo());
                shareData.setHostName(lineup.getHostTeamName());
                shareData.setGuestLogo(lineup.getGuestTeamLogo());
                shareData.setGuestName(lineup.getGuestTeamName());
                shareData.setTime(lineup.getMatchTimeTimestamp());
                shareData.setHostTeamScore(lineup.getHostTeamScore());
                shareData.setGuestTeamScore(lineup.getGuestTeamScore());
                shareData.setRefereeName(lineup.getRefereeName());
                shareData.setHostCoachName(hostCoachName);
                shareData.setGuestCoachName(guestCoachName);
                shareData.setHostFormation(hostFormation);
                shareData.setGuestFormation(guestFormation);
                shareData.setHostList(hostPlayers);
                shareData.setGuestList(guestPlayers);
            }
        }
    }

    /**
     * Stores the lineup entry on the event, which lets the adapter reach the player's data from
     * the event.
     */
    private void bindEventItem(MatchLineupEventItem item, MatchLineupItemBean itemBean) {
        item.setMatchLineupItemBean(itemBean);
    }

    /**
     * Linear search by player id that returns the first match, or null when the list is null or
     * nothing matches.
     */
    private MatchLineupItemBean findLineupItemForEvent(List<MatchLineupItemBean> list, MatchLineupEventItem item) {
        if (list != null) {
            for (MatchLineupItemBean itemBean : list) {
                if (item.getPlayerId() == itemBean.getPlayerId()) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first event for the player id; later events for the same player are not
     * returned.
     */
    private MatchLineupEventItem findEventItemByPlayerId(List<MatchLineupEventItem> list, int playerId) {
        if (list == null) {
            return null;
        }
        for (MatchLineupEventItem item : list) {
            if (item.getPlayerId() == playerId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据阵型获取这一排的球员数量
     *
     * @param row       排
     * @param formation 阵型
     * @return 几个球员
     */
    private int getRowPlayerCount(int row, int[] formation) {
        // A non-zero count from the formation is used as is. Only a 0 entry triggers the fixed
        // fallbacks below.
        int rowPlayerNum = formation[row];
        if (formation[row] == 0) {
            // For a three-row formation, a 0 in row 0 becomes 4 and a 0 in any other row becomes
            // 3; for example 4-0-3 lays out as 4-3-3.
            if (formation.length == 3) { // eg 4-3-3
                if (row == 0) {
                    rowPlayerNum = 4;
                } else {
                    rowPlayerNum = 3;
                }
            } else if (formation.length == 4) { // eg 4-1-4-1
                // For a four-row formation a 0 becomes 4, 2, 3 or 1 by row. Formations of other
                // lengths keep 0, so that row adds no views.
                if (row == 0) {
                    rowPlayerNum = 4;
                } else if (row == 1) {
                    rowPlayerNum = 2;
                } else if (row == 2) {
                    rowPlayerNum = 3;
                } else if (row == 3) {
                    rowPlayerNum = 1;
                }
            }
        }
        return rowPlayerNum;
    }

    /**
     * Called after each successful bindLineup, so each player view gets a new listener bound to
     * the current data.
     */
    private void bindLineupClicks() {
        hostPos0View.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (hostPos0Item == null) {
                    return;
                }

                showDialogLoading();
                // A match status other than 1 loads the player summary dialog, status 1 loads the
                // detail dialog. Every tapped player view uses this split.
                if (matchItem.matchStatus != 1) {
                    if (hostPos0Item != null) {
                        viewModel.loadFootballPlayerInfo(hostPos0Item.getMatchId(),
                                hostPos0Item.getPlayerId(),
                                hostPos0Item.getTeamId(),
                                hostPos0Item.getPosition());
                    }
                } else {
                    if (hostPos0Item != null) {
                        viewModel.loadFootballPlayerDetail(hostPos0Item.getMatchId(),
                                hostPos0Item.getPlayerId(),
                                hostPos0Item.getTeamId(),
                                hostPos0Item.getPosition());
                    }
                }
            }
        });

        // Child i of the host flex layout is paired with hostPlayers.get(i). This holds because
        // both were filled in the same order and hostPlayers was cut to the placed count.
        for (int i = 0; i < hostFlexLayout.getChildCount(); i++) {
            FootballLineupView footballLineupView = (FootballLineupView) hostFlexLayout.getChildAt(i);
            // The host entry is captured when the listener is set, so a tap uses the player from
            // the load that created the view.
            MatchLineupItemBean playerItem = hostPlayers.get(i);
            footballLineupView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    showDialogLoading();
                    if (matchItem.matchStatus != 1) {
                        if (hostPlayers != null && hostPlayers.size() > 0 && playerItem != null) {
                            viewModel.loadFootballPlayerInfo(playerItem.getMatchId(),
                                    playerItem.getPlayerId(),
                                    playerItem.getTeamId(),
                                    playerItem.getPosition());
                        }
                    } else {
                        if (hostPlayers != null && hostPlayers.size() > 0 && playerItem != null) {
                            viewModel.loadFootballPlayerDetail(playerItem.getMatchId(),
                                    playerItem.getPlayerId(),
                                    playerItem.getTeamId(),
                                    playerItem.getPosition());
                        }
                    }
                }
            });
        }

        guestPos0View.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (guestPos0Item == null) {
                    return;
                }

                showDialogLoading();
                if (matchItem.matchStatus != 1) {
                    if (guestPlayers != null) {
                        if (guestPos0Item != null) {
                            viewModel.loadFootballPlayerInfo(guestPos0Item.getMatchId(),
                                    guestPos0Item.getPlayerId(),
                                    guestPos0Item.getTeamId(),
                                    guestPos0Item.getPosition());
                        }
                    }
                } else {
                    if (guestPlayers != null) {
                        if (guestPos0Item != null) {
                            viewModel.loadFootballPlayerDetail(guestPos0Item.getMatchId(),
                                    guestPos0Item.getPlayerId(),
                                    guestPos0Item.getTeamId(),
                                    guestPos0Item.getPosition());
                        }
                    }
                }
            }
        });

        // Unlike the host loop, guest taps keep only the index and read guestPlayers when tapped,
        // so they use whatever list the latest load left.
        for (int i = 0; i < guestFlexLayout.getChildCount(); i++) {
            FootballLineupView footballLineupView = (FootballLineupView) guestFlexLayout.getChildAt(i);
            int position = i;
            footballLineupView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    showDialogLoading();
                    if (matchItem.matchStatus != 1) {
                        if (guestPlayers != null && guestPlayers.size() > 0) {
                            MatchLineupItemBean lineupItemBean = guestPlayers.get(position);
                            if (lineupItemBean != null) {
                                viewModel.loadFootballPlayerInfo(lineupItemBean.getMatchId(),
                                        lineupItemBean.getPlayerId(),
                                        lineupItemBean.getTeamId(),
                                        lineupItemBean.getPosition());
                            }
                        }
                    } else {
                        if (guestPlayers != null && guestPlayers.size() > 0) {
                            MatchLineupItemBean lineupItemBean = guestPlayers.get(position);
                            if (lineupItemBean != null) {
                                viewModel.loadFootballPlayerDetail(lineupItemBean.getMatchId(),
                                        lineupItemBean.getPlayerId(),
                                        lineupItemBean.getTeamId(),
                                        lineupItemBean.getPosition());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * These listeners do not depend on the lineup. The coach and referee handlers read the lineup
     * field, so they rely on a load having succeeded.
     */
    private void bindViewClicks() {
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickQuitUtil.isDoubleClick()) {
                    return;
                }
                // If share data is missing, the first tap only creates it and returns; a later tap
                // opens the dialog.
                if (shareData == null || shareManager == null) {
                    initShareData();
                    return;
                }
                shareManager.showShareDialog(shareData);
            }
        });

        // Dragging hides both the event-legend toggle and the legend. Going idle shows the toggle
        // again, unselected, with the legend closed.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        showEventIconButton.setVisibility(View.GONE);
                        eventIconLayout.setVisibility(View.GONE);

                        if (eventIconLayout != null && eventIconLayout.getVisibility() == View.VISIBLE) {
                            eventIconLayout.setVisibility(View.GONE);
                            showEventIconButton.setSelected(false);
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showEventIconButton.setVisibility(View.VISIBLE);
                        showEventIconButton.setSelected(false);
                        eventIconLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // Flips the toggle's selected state and shows the legend only while selected.
        showEventIconButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showEventIconButton.setSelected(!showEventIconButton.isSelected());
                if (showEventIconButton.isSelected()) {
                    eventIconLayout.setVisibility(View.VISIBLE);
                } else {
                    eventIconLayout.setVisibility(View.GONE);
                }
            }
        });

        // The coach name and picture come from coachExtras, so the fallback from the position-100
        // entry is what the request sends.
        hostCoachClickView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showDialogLoading();
                int hostCoachId = lineup.getHostCoachId();
                int hostTeamId = lineup.getHostTeamId();
                String hostCoachPic = coachExtras.get("hostCoachPic");
                String hostCoachName = coachExtras.get("hostCoachName");
                viewModel.loadFootballCoachInfo(hostCoachId, matchId, hostTeamId, lineup.getHostTeamLogo(), hostCoachPic, hostCoachName);
            }
        });

        refereeNameView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Compares the label with the no-referee placeholder that bindLineup sets. Only a
                // real name starts the referee request; otherwise a toast repeats the placeholder.
                if (!refereeNameView.getText().equals("暂无裁判信息")) {
                    showDialogLoading();
                    viewModel.loadFootballJudgeInfo(matchId, lineup.getRefereeId(), lineup.getHostTeamId(), lineup.getRefereeName());
                } else {
                    ToastUtils.show("暂无裁判信息");
                }
            }
        });

        guestCoachClickView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showDialogLoading();
                int guestCoachId = lineup.getGuestCoachId();
                int guestTeamId = lineup.getGuestTeamId();
                String guestCoachPic = coachExtras.get("guestCoachPic");
                String guestCoachName = coachExtras.get("guestCoachName");
                viewModel.loadFootballCoachInfo(guestCoachId, matchId, guestTeamId, lineup.getGuestTeamLogo(), guestCoachPic, guestCoachName);
            }
        });
    }

    /**
     * The placeholder's retry button goes through requestLineup, which shows the page loader
     * again.
     */
    private void bindErrorRetry() {
        placeholderView.setPageErrorRetryListener(v -> onErrorRetry(v));
    }

    /**
     * Does nothing without a match item. Otherwise it seeds league and round, sets a default
     * download address, then asks for the current one.
     */
    private void initShareData() {
        if (matchItem != null) {
            shareManager = new FootballBattleArrayShareManager(getActivity());

            shareData = new FootballBattleArrayShareData();
            shareData.setLeague(matchItem.getLeagueNick());
            shareData.setRound(matchItem.getRound());
            shareData.setAppDownloadUrl("https://download.example");
            // The request answers later, so the default address stays in place if it fails or
            // returns a non-http value.
            loadAppDownloadUrl();
        }
    }

    private void loadAppDownloadUrl() {
        new UpdateApi().getH5DownUrl(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                // Only a non-empty value starting with http replaces the default download address.
                if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
                    shareData.setAppDownloadUrl(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1y;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            MatchItemBean matchItemBean = args.getParcelable("match");
            if (matchItemBean != null) {
                matchId = matchItemBean.getMatchId();
                matchItem = matchItemBean;
                // Runs before the first lineup load so bindLineup can write team data into the
                // share object.
                initShareData();
            }
            sportType = args.getInt("sportType");
            requestLineup();
            // Each keyed refresh event reloads the lineup without the page loader; the observer is
            // tied to this fragment's lifecycle.
            observeRefreshEvent();
        }

        bindErrorRetry();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_battle_array);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        initRefresh();
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);

        adapter = new FootballSubstituteLineupAdapter2(getContext());
        recyclerView.setAdapter(adapter);

        showEventIconButton = findView(R.id.ivShowEventIconFootBall);
        eventIconLayout = findView(R.id.llEventIconFootBall);

        initHeaderView(recyclerView);

        // Subtracts 15dp from each side of the screen width to get the pitch width used for cell
        // sizing.
        lineupWidth = ScreenUtils.getScreenWidth(AppContext.getContext()) - DensityUtil.dp2px(15 * 2);
    }

    /**
     * Inflates the header into the RecyclerView's parent context, then attaches it to the adapter.
     * Every header-bound field is looked up from this one view.
     */
    private void initHeaderView(RecyclerView recyclerView) {
        // On a repeated call, the old header is detached before a new one is inflated.
        if (headerView != null) {
            recyclerView.removeView(headerView);
        }
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.h_dz, recyclerView, false);
        if (headerView != null) {
            adapter.removeHeaderView(headerView);
        }
        adapter.setHeaderView(headerView);

        // 风控标记关闭时才显示分享按钮
        if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
            // The share button is shown only when the stored riskFlag is explicitly false. A
            // missing value defaults to true and hides it.
            headerView.findViewById(R.id.iv_share).setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.iv_share).setVisibility(View.GONE);
        }

        mainListLayout = headerView.findViewById(R.id.llMainList);
        hostFormationDescView = headerView.findViewById(R.id.tvHostFormationDesc);
        guestFormationDescView = headerView.findViewById(R.id.tvAwayFormationDesc);

        hostCoachAvatar = headerView.findViewById(R.id.civCoachHeadViewHost);
        hostCoachNameView = headerView.findViewById(R.id.tvCoachNickNameHost);
        hostCoachClickView = headerView.findViewById(R.id.ll_right);
        guestCoachClickView = headerView.findViewById(R.id.ll_bottom_right);
        hostFormationView = headerView.findViewById(R.id.tvHostFormation);
        hostValueView = headerView.findViewById(R.id.tvHostCoachValue);
        hostLogoCircle = headerView.findViewById(R.id.civHostTeamLogo);

        guestCoachAvatar = headerView.findViewById(R.id.civCoachHeadViewAway);
        guestCoachNameView = headerView.findViewById(R.id.tvCoachNickNameAway);
        guestFormationView = headerView.findViewById(R.id.tvFormationAway);
        guestValueView = headerView.findViewById(R.id.tvCoachValueAway);
        guestLogoView = headerView.findViewById(R.id.civAwayTeamLogo);

        hostPos0View = headerView.findViewById(R.id.fpyHostPos0);
        guestPos0View = headerView.findViewById(R.id.fpyGuestPos0);
        hostFlexLayout = headerView.findViewById(R.id.flHost);
        guestFlexLayout = headerView.findViewById(R.id.flAway);

        shareView = headerView.findViewById(R.id.iv_share);
        refereeNameView = headerView.findViewById(R.id.tv_referee_name);
        hostLogoView = headerView.findViewById(R.id.iv_host_logo);
        guestLogoImageView = headerView.findViewById(R.id.iv_guest_logo);
        battleArrayTipView = headerView.findViewById(R.id.tv_battle_array_tip);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Used for the first load and for error retry, both of which show the full-page loader first.
     */
    private void requestLineup() {
        showPageLoading();
        viewModel.loadLineup(matchId);
    }

    private void onErrorRetry(View v) {
        requestLineup();
    }

    private void observeRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, this::onRefreshEvent);
    }

    private void onRefreshEvent(TimeToRefreshScoreDataEvent event) {
        viewModel.loadLineup(matchId);
    }

    /**
     * Passes the shared set and coach extras to the adapter in one call; it is invoked only at the
     * end of bindLineup.
     */
    private void submitToAdapter() {
        adapter.setData(eventLineupSet, coachExtras);
    }

    /**
     * Keeps entries whose injury is 1, in input order. Package-private; bindLineup calls it with
     * the full team lists.
     */
    List<MatchLineupItemBean> filterInjuredPlayers(List<MatchLineupItemBean> players) {
        List<MatchLineupItemBean> injuredPlayers = new LinkedList<>();
        for (int i = 0; i < players.size(); i++) {
            MatchLineupItemBean player = players.get(i);
            if (player.getInjury() == 1) {
                injuredPlayers.add(players.get(i));
            }
        }
        return injuredPlayers;
    }

    /**
     * Three-tier order: entries with injury 0 before those with injury 1, then substitute 0 before
     * 1, then ascending position. Entries equal on all three give 0, and Collections.sort keeps
     * their input order.
     */
    private static int comparePlayers(MatchLineupItemBean o1, MatchLineupItemBean o2) {
        // Values other than 0 and 1 do not match either check and fall through to the next tier.
        if (o1.getInjury() == 1 && o2.getInjury() == 0) return 1;
        if (o1.getInjury() == 0 && o2.getInjury() == 1) return -1;

        if (o1.getSubstitute() == 1 && o2.getSubstitute() == 0) return 1;
        if (o1.getSubstitute() == 0 && o2.getSubstitute() == 1) return -1;

        // Example: two healthy starters at positions 3 and 7 compare as -1, so position 3 comes
        // first and becomes the pos0 entry.
        if (o1.getPosition() > o2.getPosition()) return 1;
        if (o1.getPosition() < o2.getPosition()) return -1;

        return 0;
    }
}

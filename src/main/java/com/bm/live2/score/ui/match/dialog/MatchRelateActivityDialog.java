/*
 * Runs as a bottom, full-width activity that lists one league's matches for a sport and lets the
 * user follow or unfollow them. initView reads the league extras, takes a JSON list of matches
 * from TempDataHolder and builds the adapter that sportType picks. Star taps go through
 * FollowedVM, whose results come back as LiveData in bindEvent. Those results pass to
 * dispatchCollect, which broadcasts the change, updates the sport's data manager and rebinds the
 * matching rows. Choosing a row closes this screen after a delay, and onDestroy posts the list as
 * JSON over the event bus.
 */
package com.bm.live2.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.utils.ActivityHelper;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.widget.DialogInterface;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.detail.vm.MatchDetailVM;
import com.bm.live2.score.ui.match.manager.BaseballDataManager;
import com.bm.live2.score.ui.match.manager.BasketballDataManager;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.bm.live2.score.ui.match.manager.ScoreDataManager;
import com.bm.live2.score.ui.match.manager.TennisDataManager;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.bm.live2.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.bm.live2.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.bm.live2.utils.TempDataHolder;
import com.bm.live2.widget.DividerItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MatchRelateActivityDialog extends BaseActivity {

    /**
     * Static, so it is shared by every instance and outlives this one; it holds the row whose
     * child view was tapped last.
     */
    static MatchScheduleScoreBean selectedItem;
    private BaseMultiItemQuickAdapter adapter;
    /**
     * The parsed matches handed to the adapter; findMatchPositions scans it by index, and
     * onDestroy serializes, clears and nulls it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private ImageView matchIcon;
    private TextView matchName;
    private LinearLayoutManager layoutManager;
    private String leagueId;
    private int seasonId;
    /**
     * Chooses the adapter in initView (1, 2, 3 and 5 each have one), decides whether the data link
     * is shown, and goes into every follow request and collect event.
     */
    private int sportType;
    protected FollowedVM followedVM;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Tied to this activity's lifecycle; it runs the delayed close and is emptied in onDestroy.
     */
    protected LifecycleHandler handler = new LifecycleHandler(this);
    private String leagueLogo, leagueName;
    private TextView dataView;
    private MatchDetailVM detailVM;


    /**
     * Repaints only the visible rows with the "preload" payload. The range starts at the first
     * visible row with count last − first + 1, so first 3 and last 8 give 6 rows from 3. A full
     * refresh is used when there is no layout manager, when one row fills the view, or when the
     * last visible position is 0.
     */
    private void refreshVisibleItems() {
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            if (firstVisiblePosition != lastVisiblePosition && lastVisiblePosition != 0) {
                adapter.notifyItemRangeChanged(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1,
                        "preload");
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Transparent spacing sized from 4 dp, drawn before the first row, between rows and after the
     * last one.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(AppUtils.getSkinColor(R.color.transparent),
                DisplayUtil.dpToPx(4f), 0, 0, 0)
                .setDrawFirst(true)
                .setDrawMiddle(true)
                .setDrawLast(true);
    }


    /**
     * Broadcasts the follow change to other screens and updates the sport's data manager. It then
     * searches the local rows and updates the matches on the main thread.
     */
    private void dispatchCollect(MatchCollectEvent collectEvent) {
        LiveEventBus.get("KEY_MatchCollectEvent").post(collectEvent);
        ScoreDataManager.forSport(sportType).updateFocus(collectEvent.getMatchId(), collectEvent.getFocus());
        // Both subscription and observation are on the main thread, so the scan of items and each
        // row update run there in emission order.
        disposables.add(matchPositions(collectEvent.getMatchId())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchPosition -> updateItemFocus(collectEvent, matchPosition)));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

        // Stored before the view id is checked, so a tap on any child view, not only the star,
        // replaces the static selection.
        selectedItem = (MatchScheduleScoreBean) adapter.getItem(position);
        //点击item，判断是否是关注
        if (view.getId() == R.id.hisfrStarIv) {
            // When not logged in, login opens with a request code that records the tapped action:
            // 3003 when the match is not followed, 3004 when it is.
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this,
                        selectedItem.getMatch().focus == 0 ? 3003 : 3004);
            } else if (selectedItem.getMatch().focus == 0) {
                followedVM.addFollowed(selectedItem.getMatch().matchId, sportType, selectedItem.getMatch().leagueId + "", selectedItem.getMatch().getMatchTime(), selectedItem.getMatch().getStatus());
            } else {
                followedVM.cancelFollowed(selectedItem.getMatch().matchId, sportType);
            }
        }
    }

    /**
     * The row's match id is checked again before writing, so an index that no longer holds that
     * match, or has no item, is ignored; focus goes into the bean and only that row rebinds.
     */
    private void updateItemFocus(MatchCollectEvent collectEvent, Integer matchPosition) throws Exception {
        MatchScheduleScoreBean itemData = (MatchScheduleScoreBean) adapter.getItem(matchPosition);
        if (itemData == null || itemData.getMatch().getMatchId() != collectEvent.getMatchId()) {
            return;
        }
        itemData.getMatch().focus = collectEvent.getFocus();
        adapter.notifyItemChanged(matchPosition);
    }


    /**
     * Emits the index of every row with this match id in list order, so a match listed twice is
     * updated twice, then emits -1 once the scan ends. Every entry is cast to
     * MatchScheduleScoreBean.
     */
    private void findMatchPositions(int matchId, ObservableEmitter matchPositionEmitter) throws Exception {
        for (int i = 0; i < items.size(); i++) {
            Object itemData = items.get(i);
            //查找当前的item
            if (((MatchScheduleScoreBean) itemData).getMatch().matchId == matchId) {
                matchPositionEmitter.onNext(i);
            }
        }
        matchPositionEmitter.onNext(-1);
    }

    private Observable<Integer> matchPositions(int matchId) {
        // The observable is cold: the scan runs on each subscription, against items as they are at
        // that moment.
        return Observable.create(matchPositionEmitter -> findMatchPositions(matchId, matchPositionEmitter));
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Only sport types 1 and 2 get the data link; for the rest the link and its arrow are
        // hidden but keep their space, since INVISIBLE is used, not GONE.
        if (sportType > 2) {
            dataView.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        } else {
            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the league detail on tab index 1 for this season, then clears the
                    // stored schedule time of the current sport's manager and closes this screen.
                    MatchLibDetailParams params = new MatchLibDetailParams(sportType, leagueId, seasonId + "");
                    params.setTabIndex(1);
                    ActivityLauncher.launchMatchLibDetail(MatchRelateActivityDialog.this, params);
                    if (sportType == 1) {
                        FootballDataManager.getInstance().setScheduleTime(0L);
                    } else if (sportType == 2) {
                        BasketballDataManager.getInstance().setScheduleTime(0L);
                    } else if (sportType == 5) {
                        TennisDataManager.getInstance().setScheduleTime(0L);
                    } else if (sportType == 3) {
                        BaseballDataManager.getInstance().setScheduleTime(0L);
                    }
                    finish();
                }
            });
        }
        followedVM.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                showToastMsgShort("关注失败");
                dispatchCollect(new MatchCollectEvent(code, 0, sportType));
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                // Both times are in milliseconds: a match with status 1 that starts more than
                // 300000 ms (5 minutes) from now shows the string resource for sport types 1 and
                // 2; all other cases show the plain success text.
                if (data.matchStatus == 1 && data.machtTime - System.currentTimeMillis() > 300000L) {
                    int followedSportType = data.sportType;
                    // 1: 足球, 2: 篮球
                    if (followedSportType == 1 || followedSportType == 2) {
                        ToastUtils.show(getString(R.string.g_r));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }

                // Success marks the returned match id with focus 1; a cancel success below marks
                // its returned id with focus 0.
                dispatchCollect(new MatchCollectEvent(data.matchId, 1, sportType));
            }
        });
        followedVM.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                // Loading is hidden on both outcomes of a cancel.
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                dispatchCollect(new MatchCollectEvent(data, 0, sportType));
            }
        });

        detailVM.eventListData.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(MatchEventListResponse data) {
                // Rebinds only when rows exist; the event list itself is not kept here, the
                // visible rows just rebind with the preload payload.
                if (adapter != null) {
                    if (adapter.getData().size() > 0) {
                        refreshVisibleItems();
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.n_6;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initVM() {

        // bindEvent dereferences both view models, so initVM has to run before it.
        detailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    public void initView() {
        final Window window = getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom gravity and MATCH_PARENT width dock this activity's window to the bottom edge of
        // the screen.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        seasonId = intent.getIntExtra("seasonId", 0);
        sportType = intent.getIntExtra("sportType", 0);


        // takeValue supplies the matches as a JSON string, which is parsed into beans and appended
        // to items before any adapter is built.
        String json = TempDataHolder.takeValue();
        List<MatchScheduleScoreBean> list = JsonUtil.parseList(json, MatchScheduleScoreBean.class);
        items.addAll(list);
        matchName = findViewById(R.id.tx_match_name);
        matchIcon = findViewById(R.id.img_match_icon);
        matchName.setText(leagueName);
        ImgLoadUtil.loadMipmapPlaceholder(this, leagueLogo, matchIcon);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        dataView = findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setLayoutManager(layoutManager);

        // Each sport gets its own adapter over the same items list, with one sport-specific
        // display flag; the first argument 0 goes to all four.
        switch (this.sportType) {
            case 1:
                adapter = new ScoreFootballAdapter(0, items, getContext());
                ((ScoreFootballAdapter) adapter).setShowMatchTime(true);
                break;
            case 2:
                adapter = new ScoreBasketballAdapter(0, items);
                ((ScoreBasketballAdapter) adapter).setFlagEnabled(true);
                break;
            case 5:
                adapter = new ScoreTennisballAdapter(0, items);
                ((ScoreTennisballAdapter) adapter).setHideMatchName(true);
                break;
            case 3:
                adapter = new ScoreBaseballAdapter(0, items);
                ((ScoreBaseballAdapter) adapter).setHideMatchName(true);
                break;
        }
        // Any item selection closes this screen, and then the first match activity ActivityHelper
        // tracks, after 500 ms on the lifecycle handler.
        adapter.setCustomDialogInterface(new DialogInterface() {

            @Override
            public void onItemSelected(Object selectedData, int selectCode) {
                handler.postDelayed(this::dismissDialog, 500L);
            }

            /**
             * 关闭dialog
             */
            private void dismissDialog() {
                finish();
                ActivityHelper.finishFirstMatchActivity();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is serialized before it is cleared, so listeners on this key get the rows with
        // any focus changes made on this screen.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(items));
        items.clear();
        items = null;
        // Removes the pending delayed close so it cannot run after destroy; clearing the
        // disposables disposes any scans still subscribed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (disposables != null) {
            disposables.clear();
        }
    }
}

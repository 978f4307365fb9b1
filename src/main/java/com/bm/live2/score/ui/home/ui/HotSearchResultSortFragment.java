/*
 * Shows one tab of hot-search match results as a RecyclerView grouped under sticky date headers,
 * and lets the user follow or unfollow a match by tapping its star. The parent fragment pushes
 * each list through setResults, which refills items, the list the ScoreHotMatchAdapter was built
 * with. A star tap either opens the login screen or calls FollowedVM. A successful follow or
 * unfollow posts a MatchCollectEvent on "KEY_MatchCollectEvent", and each page observing that key
 * finds the match on an io thread and updates its focus flag on the main thread. The last tapped
 * match is kept in a static field shared by every instance.
 */
package com.bm.live2.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.data.match.FollowedResultBean;
import com.bm.live2.baselib.utils.DateUtil;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.sticky.StickyLyoutDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.score.R;
import com.bm.live2.score.common.event.MatchCollectEvent;
import com.bm.live2.score.data.HotMatchScoreBean;
import com.bm.live2.score.ui.match.scorelist.ui.hotmatch.ScoreHotMatchAdapter;
import com.bm.live2.score.ui.match.scorelist.vm.FollowedVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotSearchResultSortFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private ScoreHotMatchAdapter adapter;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    /**
     * Handed to the adapter in setupRecyclerView. setResults refills it in place and then notifies
     * the adapter.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * The header text for each position is the match time formatted with BaseCommonConstant.PATTERN_YYYY_MM_DD. An
     * item that is not a HotMatchScoreBean uses timestamp 0. Heights are 40dp for a group, 28dp
     * for a sticky header and 4dp for the divider.
     */
    private StickyLyoutDecoration createStickyDecoration() {
        // Each callback reads the adapter's current data at the given position, so the headers
        // follow whatever setResults last loaded. Positions whose formatted dates are equal get
        // the same group name.
        return StickyLyoutDecoration.Builder.init(new PowerGroupListener() {
            private String sTime;
            private String mDate = TimeUtils.formatDate(new Date());

            @Override
            public String getGroupName(int position) {
                Object obj = adapter.getData().get(position);
                long timeStamp = 0;
                if (obj instanceof HotMatchScoreBean) {
                    timeStamp = ((HotMatchScoreBean) obj).getMatch().getMatchTime();
                }
                sTime = DateUtil.format(timeStamp, BaseCommonConstant.PATTERN_YYYY_MM_DD);
                return sTime;
            }

            @Override
            public View getGroupView(int position) {
                Object obj = adapter.getData().get(position);
                long timeStamp = 0;
                if (obj instanceof HotMatchScoreBean) {
                    timeStamp = ((HotMatchScoreBean) obj).getMatch().getMatchTime();
                }
                sTime = DateUtil.format(timeStamp, BaseCommonConstant.PATTERN_YYYY_MM_DD);
                System.out.println("sTime:"+sTime);
                // A new header view is inflated on every call. The group header and the pinned
                // sticky header use different layouts.
                View inflate = getLayoutInflater().inflate(R.layout.b_d, null, false);
                TextView titleTv = (TextView) inflate.findViewById(R.id.vicTitleTv);
                titleTv.setText(sTime);
                return inflate;
            }

            @Override
            public View getStickyView(int position) {
                Object obj = adapter.getData().get(position);
                long timeStamp = 0;
                if (obj instanceof HotMatchScoreBean) {
                    timeStamp = ((HotMatchScoreBean) obj).getMatch().getMatchTime();
                }
                sTime = DateUtil.format(timeStamp, BaseCommonConstant.PATTERN_YYYY_MM_DD);
                View inflate = getLayoutInflater().inflate(R.layout.b_3, null, false);
                TextView titleTv = (TextView) inflate.findViewById(R.id.vicTitleTv);
                titleTv.setText(sTime);
                return inflate;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 40))
                .setStickyHeight(DensityUtil.dp2px(getContext(), 28))
                .setDivideHeight(DensityUtil.dp2px(getContext(), 4))
                .setDivideColor(0)
                .setGroupBackground(0)
                .build();
    }

    /**
     * The decoration's callbacks read the adapter field, so the adapter is created before the
     * decoration is added.
     */
    private void setupRecyclerView() {
        adapter = new ScoreHotMatchAdapter(getContext(), items);
        // Child-view clicks, such as the star, go to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //粘性头部
        recyclerView.addItemDecoration(createStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public static HotSearchResultSortFragment newInstance() {
        return new HotSearchResultSortFragment();
    }

    /**
     * Created in initVM. Its two LiveData results are handled in bindEvent.
     */
    protected FollowedVM followedVM;

    /**
     * Holds the lookup subscriptions made by matchCollectObserver. onDestroy clears it so that a
     * pending lookup does not touch the adapter afterwards.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Before initView runs, adapter is null. items is still filled, and the adapter picks it up
     * when setupRecyclerView creates it. An empty list shows placeholderText, or the default text
     * when placeholderText is empty. Any other list hides the placeholder.
     */
    public void setResults(List<HotMatchScoreBean> results, String placeholderText) {
        items.clear();
        items.addAll(results);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (results == null || results.size() == 0) {
            showPageEmpty(TextUtils.isEmpty(placeholderText) ? "未搜索到相关内容" : placeholderText);
        } else {
            hidePage();
        }
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    /**
     * Only taps on the star view act. With no logged-in user, it opens the login route for a
     * result, using request code 3003 when focus is 0 and 3004 otherwise. With a user, it shows a
     * blocking loading dialog and calls addFollowed or cancelFollowed depending on focus. The
     * matching LiveData observer in bindEvent hides that dialog.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof HotMatchScoreBean) {
            HotMatchScoreBean matchItem = (HotMatchScoreBean) object;
            // This is set before the view id is checked, so any child click replaces it, whether
            // or not it was on the star.
            clickedMatch = matchItem;
            if (view.getId() == R.id.hisfrStarIv) {
                if (LoginManager.getUserInfo() == null) {
                    int focus = matchItem.getMatch().focus;
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), focus == 0 ? 3003 : 3004);
                } else {
                    //关注
                    showDialogLoading();
                    if (matchItem.getMatch().focus == 0) {

                        followedVM.addFollowed(clickedMatch.getMatch().getMatchId(), clickedMatch.getMatch().sportType, String.valueOf(clickedMatch.getMatch().leagueId),
                                clickedMatch.getMatch().getMatchTime(), clickedMatch.getMatch().status);
                    } else {
                        //取消关注
                        followedVM.cancelFollowed(clickedMatch.getMatch().getMatchId(), clickedMatch.getMatch().sportType);
                    }

                }
            }
        }
    }

    /**
     * Static, so it is shared by all four pages. The follow success handler reads whichever match
     * was tapped last on any page.
     */
    static HotMatchScoreBean clickedMatch;

    /**
     * Runs on each MatchCollectEvent, including those this page posts itself. It scans a snapshot
     * of the list for the match id off the main thread. Then, for each position found, it checks
     * the live adapter item again, because setResults may have replaced the list during the scan.
     * Only then does it write the new focus and redraw that row.
     */
    Observer<MatchCollectEvent> matchCollectObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent event) {
            disposables.add(findMatchPositions(event.getMatchId())
                    .subscribeOn(SchedulersUtils.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pos -> {
                        // The scan always ends with -1 as an end marker, which is skipped here.
                        if (pos >= 0) {
                            MultiItemEntity object = adapter.getItem(pos);
                            if (object != null && object instanceof HotMatchScoreBean) {
                                HotMatchScoreBean matchItem = (HotMatchScoreBean) object;
                                if (matchItem.getMatch().getMatchId() == event.getMatchId()) {
                                    matchItem.getMatch().focus = event.getFocus();
                                    // notifyItemChanged can throw while RecyclerView is computing
                                    // a layout or scrolling. The exception is only printed, and
                                    // the focus value stays updated for the next bind.
                                    try {
                                        adapter.notifyItemChanged(pos);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }));

        }
    };


    /**
     * Emits every index whose match id equals matchId, in ascending order, then always emits -1
     * and completes. Example: ids [7, 9, 7] with matchId 7 emit 0, 2, -1. With no match, only -1
     * is emitted.
     */
    private static void emitMatchPositions(List<MultiItemEntity> items, long matchId, ObservableEmitter<Integer> e) throws Exception {
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity object = items.get(i);
            if (object instanceof HotMatchScoreBean) {
                HotMatchScoreBean matchItem = (HotMatchScoreBean) object;
                if (matchItem.getMatch().matchId == matchId) {
                    e.onNext(i);
                }
            }
        }
        e.onNext(-1);
        e.onComplete();
    }

    private Observable<Integer> findMatchPositions(final long matchId) {
        // The scan reads a copy of the adapter's list taken on the calling thread.
        List<MultiItemEntity> items = new ArrayList<>(adapter.getData());
        // Observable.create is cold, so the scan runs on subscription, on the scheduler chosen by
        // subscribeOn.
        return Observable.create((emitter) -> emitMatchPositions(items, matchId, emitter));
    }

    @Override
    protected void bindEvent() {
        // This is a plain observe, not a sticky one, so events posted before this page subscribed
        // are not replayed.
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, matchCollectObserver);
        followedVM.followedLiveData.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("关注失败");
            }

            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                // The R.string.g_r message needs four things: the tapped match has status 1, its
                // start is at least 300000 ms (five minutes) after now, and the result's sport
                // type is 1 or 2. Example: a match starting in ten minutes gets it, while one
                // starting in three minutes gets "关注成功".
                if (clickedMatch.getMatch().getStatus() == 1 && (clickedMatch.getMatch().getMatchTime() - System.currentTimeMillis()) >= 300000L) {
                    int mSportType = followedResultBean.sportType;
                    if (mSportType == 1 || mSportType == 2) {
                        ToastUtils.show(getString(R.string.g_r));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // Posting focus 1 lets every observing page, this one included, redraw the star
                // through matchCollectObserver instead of editing the row here.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));
            }
        });
        followedVM.cancelLiveData.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer integer) {
                // The Integer result is used as the match id of the posted event, with focus 0.
                hideDialogLoading();
                showToastMsgShort("取消成功");
                int mSportType = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(integer, 0, mSportType));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_i5;
    }

    @Override
    protected void initVM() {
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        setupRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        // clear() disposes every pending lookup but leaves the container usable. It runs before
        // super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }
}

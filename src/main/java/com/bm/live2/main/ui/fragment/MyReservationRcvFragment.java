/*
 * Shows the signed-in user's reserved matches in a list grouped under sticky date headers, backed
 * by MyReservationVM. loadData starts a refresh only when a user is logged in. The view model's
 * refreshData and loadMoreData results flow into handleRefreshResult and handleLoadMoreResult.
 * These stamp each match with a yyyy-MM-dd date and mark it appointed before the adapter shows it.
 * Cancelling a reservation needs a confirmation. It then goes through the view model, removes the
 * row, lowers the view model's total count and posts the new state on the event bus. Tapping the
 * anchor area opens an anchor picker, and tapping a row opens either the match page or a live
 * room.
 */
package com.bm.live2.main.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.repository.UserResourceRepository;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.dialog.CommonDialog;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.widget.AnchorReservationSelectDialog;
import com.bm.live2.main.ui.adapter.MyReservationRcvAdapter;
import com.bm.live2.main.vm.MyReservationVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyReservationRcvFragment extends BaseRcvFragment {

    /**
     * Built in the constructor so createAdapter can hand back the same instance. Its data list is
     * changed in place by the result handlers and by toggleAppointment.
     */
    private MyReservationRcvAdapter reservationAdapter;
    private MyReservationVM reservationViewModel;
    /**
     * Created in initView and dismissed in onDestroyView.
     */
    private AnchorReservationSelectDialog selectDialog;

    public static MyReservationRcvFragment newInstance() {
        return new MyReservationRcvFragment();
    }

    public MyReservationRcvFragment() {
        this.reservationAdapter = new MyReservationRcvAdapter(new ArrayList<>());
    }

    /**
     * Returns the match's own anchorId when it parses to a non-zero int. Otherwise it asks the
     * view model to pick one from the anchors list, or returns "" when that list is null or empty.
     * Example: an anchorId of "0" parses to 0, so the anchors list decides.
     */
    private String resolveAnchorId(MatchInfo info) {
        final String anchorId = info.getAnchorId();
        if (!TextUtils.isEmpty(anchorId)) {
            int idInt = StringParser.parseInt(anchorId);
            if (idInt != 0) {
                return anchorId;
            }
        }
        if (info.getAnchors() == null || info.getAnchors().isEmpty()) {
            return "";
        }
        final List<AnchorInfo2> anchors = info.getAnchors();
        return reservationViewModel.getTopAnchorId(anchors);
    }

    /**
     * The button is disabled until the callback answers, which blocks repeated taps while the
     * request runs.
     */
    private void toggleAppointment(View view, final int position) {
        final MatchInfo matchInfo = reservationAdapter.getData().get(position);
        view.setEnabled(false);
        // Captured before the request so both callbacks report the action that was sent, not the
        // flag after it flips.
        final boolean isAppointed = matchInfo.isUserIsAppointment();
        // setReservation(true) reserves and (false) cancels, so an appointed match is cancelled.
        reservationViewModel.setReservation(!isAppointed, matchInfo.getMatchId(), new LifecycleCallback<String>(this) {

            @Override
            public void onSuccess(String result) {
                // Keeps the locally stored booked-id set in step with the server. A null match id
                // becomes an empty string before the safe integer parse.
                if (isAppointed) {
                    UserResourceRepository.removeBookMatchId(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(matchInfo.getMatchId())));
                } else {
                    UserResourceRepository.addBookMatchId(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(matchInfo.getMatchId())));
                }
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The flag is flipped before the intent is built, so the broadcast carries the new
                // state.
                matchInfo.setUserIsAppointment(!isAppointed);
                Intent intent = new Intent();
                intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
                // The only caller is the confirm dialog, which is reached only for appointed
                // matches, so a successful call always drops the row from this list.
                reservationAdapter.getData().remove(matchInfo);
                reservationAdapter.notifyDataSetChanged();
                // Example: with a total of 1, the count drops to 0, which is below 1, so the empty
                // page replaces the list.
                reservationViewModel.setTotalCount(reservationViewModel.getTotalCount() - 1);
                if (reservationViewModel.getTotalCount() < 1) {
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    updateTotalCount();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the flag, the row and the count stay as they were; only the button is
                // re-enabled. The server message is shown when present.
                view.setEnabled(true);
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }
        });
    }

    /**
     * finishLoading runs first so the refresh indicator stops even when the result is null.
     */
    private void handleRefreshResult(LiveDataResult result) {
        finishLoading();
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<MatchInfo> data = (List<MatchInfo>) result.getData();
            if (data != null && data.size() > 0) {
                // Every returned item is marked appointed because this list holds the user's
                // reservations. The formatted date is what the sticky header groups by.
                for (int j = 0, size = data.size(); j < size; j++) {
                    final MatchInfo matchInfo = data.get(j);
                    final String real = TimeUtil.formatTime(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd");
                    matchInfo.setMatchDate(real);
                    matchInfo.setUserIsAppointment(true);
                    // Only ids missing from the local set are added and broadcast, so matches
                    // already known locally post no event.
                    if (!UserResourceRepository.isMatchBooked(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(matchInfo.getMatchId())))) {
                        UserResourceRepository.addBookMatchId(StringUtils.parseIntegerSafe(CommondUtil.nullToEmpty(matchInfo.getMatchId())));
                        Intent intent = new Intent();
                        intent.putExtra("key_appointment_match_id", matchInfo.getMatchId());
                        intent.putExtra("key_appointment_match_state", matchInfo.isUserIsAppointment());
                        LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(intent);
                    }
                }
                reservationAdapter.setNewData(data);
                setLoadMoreEnabled(true);
            } else {
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                setLoadMoreEnabled(false);
            }
            updateTotalCount();
        } else {
            // An error code of Integer.MIN_VALUE clears the list and shows the empty page. Other
            // errors also show the empty page when the network is up. Only with no network does
            // the error page show the message.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                reservationAdapter.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    reservationAdapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty("暂无预约的比赛，赶紧去预约吧~");
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends a page to the list. Items get the same date stamp and appointed flag, but unlike a
     * refresh there is no booked-id sync and no empty-page handling.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (null == result) {
            return;
        }
        if (result.isSuccessed()) {
            List<MatchInfo> data = (List<MatchInfo>) result.getData();
            if (data != null && data.size() > 0) {
                for (int j = 0, size = data.size(); j < size; j++) {
                    final MatchInfo matchInfo = data.get(j);
                    final String real = TimeUtil.formatTime(StringParser.parseLong(matchInfo.getMatchTime()), "yyyy-MM-dd");
                    matchInfo.setMatchDate(real);
                    matchInfo.setUserIsAppointment(true);
                }
                // A null data list gets the page through replaceData instead of addAll.
                if (reservationAdapter.getData() == null) {
                    reservationAdapter.replaceData(data);
                } else {
                    reservationAdapter.getData().addAll(data);
                    reservationAdapter.notifyDataSetChanged();
                }
            }
            updateTotalCount();
        } else {
            // An error code of Integer.MAX_VALUE ends paging with the no-more-data footer; other
            // failures leave the list and footer as they are.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void updateTotalCount() {
        reservationViewModel.getTotalCount();
    }

    /**
     * "sure" dismisses the dialog and then runs the cancellation; "cancel" only dismisses it.
     */
    private void showCancelDialog(final View view, final int position) {
        final CommonDialog dialog = new CommonDialog(getActivity(), "", "确定取消预约本场比赛？");
        dialog.setListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    toggleAppointment(view, position);
                }
            }
        });
        dialog.show();
        // The sure-button text is set after show().
        dialog.setSureText("确认");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_u;
    }

    @Override
    public void initVM() {
        reservationViewModel = getViewModel(MyReservationVM.class);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return this.reservationAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // The picker lists a match's anchors. Choosing one dismisses it and opens that anchor's
        // live room. A room status of "1" launches with the id alone; any other status also passes
        // "主播". A missing anchor or empty id shows the connection-failed toast instead.
        selectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (selectDialog != null) {
                        selectDialog.dismiss();
                    }
                    AnchorInfo2 anchorInfo = (AnchorInfo2) adapter.getData().get(position);
                    if (anchorInfo != null) {
                        if (!TextUtils.isEmpty(anchorInfo.getAnchorId())) {
                            if ("1".equals(anchorInfo.getRoomStatus())) {
                                LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId()));
                            } else {
                                LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId(), "主播"));
                            }
                        } else {
                            showToastMsgShort("网络出了小差，连接失败~");
                        }
                    } else {
                        showToastMsgShort("网络出了小差，连接失败~");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Rows whose matchDate strings are equal share one header. An out-of-range position is
        // caught and yields "".
        final PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String key = "";
                try {
                    key = reservationAdapter.getData().get(position).getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return key;
            }

            @Override
            public View getGroupView(int position) {
                // The inflated layout's root is cast to TextView and given the date text.
                View view = getLayoutInflater().inflate(R.layout.c_j, null, false);
                try {
                    String key = reservationAdapter.getData().get(position).getMatchDate();
                    ((TextView) view).setText(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dp2px(getContext(), 20.0F)).setGroupBackground(SkinCompatResources.getInstance().getColor(R.color.transparent)).setCacheEnable(false).build();
        // Added in initView, so the headers apply from the first data load onward.
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Both observers are bound to this fragment's lifecycle, so results stop arriving once it
        // is gone.
        reservationViewModel.refreshData.observe(this, result -> handleRefreshResult(result));
        reservationViewModel.loadMoreData.observe(this, result -> handleLoadMoreResult(result));
    }

    @Override
    protected void loadData() {
        // With no logged-in user no request is made; the loading view is hidden and a login prompt
        // replaces the list.
        if (LoginManager.getUserInfo() != null) {
            reservationViewModel.refresh();
        } else {
            hidePageLoading();
            showPageEmpty("想知道预约的比赛，请先登录");
        }
    }

    @Override
    protected void loadMoreData() {
        reservationViewModel.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down so the picker does not stay on screen past this
        // fragment's view.
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // On the reservation button, an appointed match with status "1" asks for cancel
        // confirmation. Every other case is passed to the adapter's item click listener if one is
        // set.
        if (R.id.tvReservation == id) {
            MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
            if ("1".equals(matchInfo.getStatus()) && matchInfo.isUserIsAppointment()) {
                showCancelDialog(view, position);
            } else {
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }
            }
        } else if (R.id.layoutAnchors == id) {
            try {
                MatchInfo matchInfo = (MatchInfo) adapter.getData().get(position);
                if (matchInfo != null) {
                    // A null anchor list throws and is caught here. Status "3" gets the
                    // match-ended notice. With anchors, the dialog lists them to pick from.
                    if (selectDialog == null || matchInfo.getAnchors().isEmpty()) {
                        if ("3".equals(matchInfo.getStatus())) {
                            showToastMsgShort("该比赛已结束");
                        } else {
                            showToastMsgShort("暂无主播开播");
                        }
                    } else {
                        selectDialog.updateMatch(matchInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: status "2" with a resolved anchor id "105" opens that live room. Status "1"
        // opens the match page with the parsed match id and sport type. Any exception, such as a
        // bad position, is only printed.
        try {
            if (adapter instanceof MyReservationRcvAdapter) {
                MatchInfo matchInfo = ((MyReservationRcvAdapter) adapter).getData().get(position);
                String anchorId = resolveAnchorId(matchInfo);
                // Opens the match page unless the status is "2" and a non-zero anchor id resolves.
                // In that case that anchor's live room opens.
                if (!"2".equals(matchInfo.getStatus()) || TextUtils.isEmpty(anchorId) || StringParser.parseInt(anchorId) == 0) {
                    RouterIntent.openMatch(getActivity(), StringParser.parseInt(matchInfo.getMatchId()), StringParser.parseInt(matchInfo.getSportType()), "直播");
                } else {
                    LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

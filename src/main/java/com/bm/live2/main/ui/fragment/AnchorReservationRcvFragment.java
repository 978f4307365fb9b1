/*
 * Shows an anchor's upcoming match appointments as a list grouped under date headers, and lets a
 * logged-in user book one. initView reads AnchorZoneParams from the arguments, then uses them to
 * set the view model's anchor id, the user id that blocks self-booking, and how the placeholder is
 * laid out. bindEvent builds event-bus keys from zoneParams, so it needs initView to have set that
 * field first. Results from the view model go through onListResult, which gives each item a
 * yyyy-MM-dd date that the sticky decoration uses as the group name. A successful booking flips
 * the item's flag in place and posts events that other instances of this fragment answer by
 * refreshing.
 */
package com.bm.live2.main.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.AppointmentDialog;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.widget.AnchorReservationSelectDialog;
import com.bm.live2.main.ui.adapter.AnchorReservationAdapter;
import com.bm.live2.main.vm.AnchorReservationVM;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.skin.SkinUpdateManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主播-预约
 */

@Route(path = "/LIVE/AnchorReservationRcvFragment")
public class AnchorReservationRcvFragment extends BaseRcvFragment {

    /**
     * Loads the appointment list through refresh and loadMore, and sends bookings through
     * submitAppointment.
     */
    private AnchorReservationVM viewModel;

    /**
     * Created once, up front, so createAdapter, the sticky decoration and the data observer all
     * share this one instance; the positions passed to click handlers index into its data list.
     */
    private AnchorReservationAdapter adapter8 = new AnchorReservationAdapter(new ArrayList<AnchorAppointment>());
    /**
     * Parsed from the "params" argument. Its parent hash code is part of every refresh and
     * load-more event key, and its index is the payload posted back to the parent.
     */
    private AnchorZoneParams zoneParams;

    /**
     * Built in initView and dismissed in onDestroyView.
     */
    private AnchorReservationSelectDialog selectDialog;

    /**
     * Id of the zone's owner. handleReserveClick compares it with the logged-in uid so that owners
     * cannot book their own broadcast.
     */
    private String userId;

    /**
     * A logged-in user books unless they own the zone. A guest sees an AppointmentDialog, and
     * confirming it dismisses the dialog and opens login.
     */
    private void handleReserveClick(final View view, final int position) {
        if (LoginManager.isLogin()) {
            // The uid is turned into a string before the compare, so uid 42 matches a userId of
            // "42". An empty userId never blocks booking.
            if (!TextUtils.isEmpty(userId) && userId.equals("" + LoginManager.getUid2())) {
                ToastUtils.show("不能预约自己的直播哦~");
            } else {
                appointAnchor(view, position);
            }

        } else {
            final AppointmentDialog dialog = new AppointmentDialog(getActivity());
            dialog.setSureOrCancelListener(new AppointmentDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();
                    goToLogin();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter8;
    }

    /**
     * Only starts the request. The list arrives later through the refreshData observer set up in
     * bindEvent.
     */
    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    /**
     * Rebinds every visible row on each score-refresh tick, and does nothing while the list is
     * empty.
     */
    private void refreshScoreData(TimeToRefreshScoreDataEvent event) {

        if (adapter8 == null || adapter8.getData().isEmpty()) return;

        adapter8.notifyDataSetChanged();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Only the reservation button is handled. A button whose text is 未开赛 is ignored, and items the
     * user has already booked do nothing after the vibration, so this path only ever books and
     * never cancels.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
        int i = view.getId();
        if (i == R.id.tvReservation) {
            String status = ((TextView) view).getText().toString();
            if ("未开赛".equals(status)) return;
            VibratorManager.INSTANCE.vibrate();
            AnchorAppointment appointment = ((AnchorAppointment) adapter.getData().get(position));
            if (!appointment.isUserIsAppointment()) {
                handleReserveClick(view, position);
            }

        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // After a booking, the fragment that made it posts its own hashCode. Every other instance
        // refreshes, while the sender skips the reload because it has already updated its row in
        // place.
        LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        if (AnchorReservationRcvFragment.this.hashCode() != integer) {
                            onRefresh();
                        }
                    }
                });

        // The parent posts on this key, scoped by its hash code, to make this child reload.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_START____" + zoneParams.getParentHashCode(), Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        AnchorReservationRcvFragment.this.onRefresh();
                    }
                });


        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, event -> refreshScoreData(event));

        // Each refresh result goes through onListResult.
        viewModel.refreshData.observe(this, (LiveDataResult result) -> AnchorReservationRcvFragment.this.onListResult(result));

        // Every kind of adapter change re-runs updateEmptyBackground, so the list tint follows
        // whether the list has items.
        if (adapter8 != null) {
            adapter8.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    updateEmptyBackground();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    updateEmptyBackground();
                }
            });
        }

    }

    /**
     * Tells the parent that refresh ended, and stops loading, before any check, so both happen
     * even when the result is null or failed. A failure always clears the list. With the network
     * up it shows the empty message; with the network down it shows the error message.
     */
    private void onListResult(LiveDataResult result) {
        postRefreshEnd();
        finishLoading();
        if (result == null) return;
        if (result.isSuccessed()) {
            List<AnchorAppointment> anchorList = (List) result.getData();
            if (anchorList != null && anchorList.size() > 0) {
                int size = anchorList.size();
                AnchorAppointment appointment = null;
                //格式化时间
                for (int i = 0; i < size; i++) {
                    appointment = anchorList.get(i);
                    // matchTime is a millisecond string that is parsed and formatted to a day.
                    // This must happen before setNewData, because the decoration groups rows by
                    // matchDate, so neighbouring items with the same day share one header.
                    appointment.setMatchDate(TimeUtil.formatMillis(StringParser.parseLong(appointment.getMatchTime()), "yyyy-MM-dd"));
                }
                adapter8.setNewData(anchorList);
                // The whole list comes in one response, so load more is switched on only to show
                // the footer, and is then at once marked as having no more data.
                setLoadMoreEnabled(true);
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                showPageEmpty("暂无预告\n看看其他内容吧~");
            }
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter8.setNewData(new ArrayList<>());
                showPageEmpty("暂无预告\n看看其他内容吧~");
            } else {
                adapter8.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_reservation;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorReservationVM.class);
    }


    /**
     * Runs before bindEvent reads zoneParams. When the arguments hold something other than
     * AnchorZoneParams, default params are used. When there are no arguments, zoneParams stays
     * unset.
     */
    @Override
    protected void initView() {
        super.initView();
        View placeholderView = getPlaceholderView();

        // In day mode the placeholder background is painted white. A failed lookup of the inner
        // layout is only logged.
        try {
            if (!SkinUpdateManager.getInstance().isNightMode()) {
                placeholderView.findViewById(R.id.placeholderLayout).setBackgroundColor(Color.WHITE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        placeholderView.setClickable(false);
        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable instanceof AnchorZoneParams) {
                zoneParams = (AnchorZoneParams) serializable;
            } else {
                zoneParams = new AnchorZoneParams();
            }

            String anchorId = zoneParams.getAnchorId();

            userId = zoneParams.getUserId();

            if (!TextUtils.isEmpty(anchorId)) {
                viewModel.setAnchorId(anchorId);
            }

            // Inside a zone the placeholder fills the page. Anywhere else, auto load-more is off,
            // and the placeholder wraps its content and is pushed down by an extra dp_40 of top
            // padding.
            if ("zone".equals(zoneParams.getFrom())) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                placeholderView.setLayoutParams(layoutParams);
            } else {
                setAutoLoadMoreEnabled(false);

                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                placeholderView.setLayoutParams(layoutParams);

                int offset = (int) getResources().getDimension(R.dimen.dp_40);
                placeholderView.setPadding(getPlaceholderView().getPaddingLeft(), getPlaceholderView().getPaddingTop() + offset, getPlaceholderView().getPaddingRight(), getPlaceholderView().getPaddingBottom());
            }
        }

        // Tapping an anchor in the dialog opens that anchor's live room. Room status "1" opens the
        // default tab, and any other status opens the 主播 tab. An anchor with no id shows a toast
        // instead.
        selectDialog = new AnchorReservationSelectDialog(getActivity(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (selectDialog != null) selectDialog.dismiss();
                    AnchorInfo2 anchorInfo = (AnchorInfo2) adapter.getData().get(position);

                    if (anchorInfo != null && !TextUtils.isEmpty(anchorInfo.getAnchorId())) {
                        if ("1".equals(anchorInfo.getRoomStatus())) {
                            LiveParams liveParams = new LiveParams(anchorInfo.getAnchorId());
                            LiveLauncher.launch(getActivity(), liveParams);
                        } else {
                            LiveParams liveParams = new LiveParams(anchorInfo.getAnchorId());
                            liveParams.setTabName("主播");
                            LiveLauncher.launch(getActivity(), liveParams);
                        }

                    } else {
                        showToastMsgShort("网络出了小差，连接失败~");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The cast assumes the base layout installed a CustomClassicsFooter. The text set here
        // shows once finishLoadMoreWithNoMoreData is called.
        CustomClassicsFooter customClassicsFooter = (CustomClassicsFooter) refreshLayout.getRefreshFooter();
        customClassicsFooter.setTextNothing("我是有底线的人");

        customClassicsFooter.setTextNothingColor(0xFFD9D9D9);
        //group
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String date = "";
                try {
                    date = adapter8.getData().get(position).getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return date;
            }

            @Override
            public View getGroupView(int position) {
                View group = getLayoutInflater().inflate(R.layout.item_anchor_reservation_group, null, false);
                try {
                    String date = adapter8.getData().get(position).getMatchDate();
                    TextView tv = (TextView) group;
                    tv.setText(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return group;
            }

        }).setGroupHeight(DensityUtil.dp2px(getContext(), 20f)).setDivideHeight(0).setCacheEnable(false).build();
        recyclerView.addItemDecoration(decoration);

        if (!SkinUpdateManager.getInstance().isNightMode()) {
            recyclerView.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Besides paging the view model, tells the parent, through a key scoped by its hash code, that
     * load more started for this tab's index.
     */
    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
        LiveEventBus.get("KEY_ANCHOR_LOAD_MORE_START____" + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * 跳转到登录页面
     */
    protected void goToLogin() {
        // Opens login with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * The button is disabled while the request runs, which blocks a second submit, and it is
     * enabled again on both success and failure. isAppointed is captured before the call, so both
     * callbacks report against the state at the time of the tap.
     */
    private void appointAnchor(final View view, final int position) {
        final AnchorAppointment appointment = adapter8.getData().get(position);

        view.setEnabled(false);

        final boolean isAppointed = appointment.isUserIsAppointment();

        viewModel.submitAppointment(isAppointed, appointment.getMatchId(), new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                view.setEnabled(true);

                // A server message takes priority. Without one, the fallback text depends on
                // whether this was a cancel or a booking.
                showToastMsgShort(TextUtils.isEmpty(msg) ? (isAppointed ? "取消失败" : "预约失败") : msg);
            }

            @Override
            public void onSuccess(String data) {
                view.setEnabled(true);

                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // The flag is flipped locally and only this row is rebound, with no reload.
                appointment.setUserIsAppointment(!isAppointed);
                adapter8.notifyItemChanged(position);

                LiveEventBus.get("KEY_LIVE_ANCHOR_APPOINT_MENT_CHANGED", Integer.class).post(AnchorReservationRcvFragment.this.hashCode());

                // Broadcasts the match id and its new booked state to any listener of
                // KEY_ANCHOR_REFRESH_APPOINTMENT_STATE.
                Intent data2 = new Intent();
                data2.putExtra("key_appointment_match_id", appointment.getMatchId());
                data2.putExtra("key_appointment_match_state", appointment.isUserIsAppointment());

                LiveEventBus.get("KEY_ANCHOR_REFRESH_APPOINTMENT_STATE", Intent.class).post(data2);
            }
        });
    }

    /**
     * Posts this tab's index so the parent knows which child finished refreshing.
     */
    private void postRefreshEnd() {
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + zoneParams.getParentHashCode(), Integer.class).post(zoneParams.getIndex());
    }

    /**
     * Works in day mode only: the list is tinted when it has items and white when it is empty. In
     * night mode the background is left unchanged.
     */
    private void updateEmptyBackground() {
        if (adapter8 == null || recyclerView == null) return;
        List data = adapter8.getData();

        if (SkinUpdateManager.getInstance().isNightMode()) return;

        if (data != null && data.size() > 0) {
            recyclerView.setBackgroundColor(0xFFF8FAFF);
        } else {
            recyclerView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Dismisses the dialog before the view goes away, so it does not outlive the fragment's view.
     */
    @Override
    public void onDestroyView() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        super.onDestroyView();
    }

}

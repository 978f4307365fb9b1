/*
 * Lets the user manage a list of followed competitions: a draggable grid in the list header holds
 * the followed entries, and an expandable list below it shows browsable groups that can be
 * followed or unfollowed. Both views read and write the same MatchLib objects, and after each
 * change MatchLibVM.syncFollowState compares the group data with the grid data. Edit mode is one
 * shared state: setEditMode3 applies it to the edit button and to both adapters together. Leaving
 * edit mode with a changed order asks for confirmation and then uploads the order, and the result
 * comes back through the view model's saveResult observer. Login, logout and league attention
 * events leave edit mode and reload everything.
 */
package com.bm.live2.score.ui.match.score.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.ScreenUtils;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.HotScheduleManager;
import com.bm.live2.baselib.api.MatchLibVM;
import com.bm.live2.baselib.api.data.LeagueAttentionEvent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.baselib.widget.StickyExpandListview;
import com.bm.live2.baselib.widget.drag.ItemDragHelperCallback;
import com.bm.live2.baselib.widget.drag.MatchDragAdapter;
import com.bm.live2.baselib.widget.drag.MatchLibExpandAdapter;
import com.bm.live2.baselib.widget.drag.OnDragAdapterListener;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.score.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

@Route(path = "/SCORE/MatchLibActivity")
public class MatchLibActivity extends BaseRefreshActivity {

    private CommonTitleBar titleBar;
    private View headerView;
    private StickyExpandListview stickyListView;
    private TextView editButton;
    private PlaceholderView placeholder;

    private RecyclerView headRecyclerView;
    private TabSelector<String> tabSelector;
    private TabSelector<String> matchTabSelector;

    private ViewGroup fifaLayout;
    private ViewGroup clubLayout;
    private ViewGroup fibaLayout;
    private ChoiceDialog confirmDialog;

    private MatchDragAdapter dragAdapter;
    private MatchLibExpandAdapter expandAdapter;
    private ItemTouchHelper itemTouchHelper;
    private PlaceholderView subPlaceholder;

    private MatchLibVM viewModel;

    /**
     * Read by initHeader to preselect both tab bars; stays 1 when no intent or extra is given.
     */
    private int sportType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.u;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) return;
        // The value only affects tab preselection if this runs before initView, because initHeader
        // reads it once there.
        sportType = intent.getIntExtra("sportType", 1);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        stickyListView = findViewById(R.id.list_view);
        // Inflated with the list as parent but not attached, so its layout params are resolved; it
        // is added as a list header only after initHeader has bound its children.
        headerView = LayoutInflater.from(this).inflate(R.layout.h_q3, stickyListView, false);
        placeholder = findViewById(R.id.placeholder);

        // The right padding is 80% of the others, cast down to int: a dimension of 42px gives 42,
        // 42, 33 (33.6 truncated), 42.
        int paddingValue = (int) getResources().getDimension(R.dimen.dp_14);
        titleBar.getRightImageButton().setPadding(paddingValue,
                paddingValue, (int) (paddingValue * 0.8f), paddingValue);

        initHeader();

        stickyListView.addHeaderView(headerView);

        View borderView = LayoutInflater.from(this).inflate(R.layout.d_n, stickyListView, false);
        // A separate bordered view goes to the sticky list's own setHeaderView, distinct from the
        // scrolling header added through addHeaderView above.
        stickyListView.setHeaderView(borderView);

        expandAdapter = new MatchLibExpandAdapter(stickyListView);
        stickyListView.setAdapter(expandAdapter);
    }

    private void initHeader() {
        editButton = headerView.findViewById(R.id.tv_edit);
        subPlaceholder = headerView.findViewById(R.id.sub_placeholder);
        ViewGroup.LayoutParams subPlaceholderLayoutParams = subPlaceholder.getLayoutParams();
        // Makes the header's empty or error area two thirds of the screen; a 1920px screen gives
        // 1280px, with integer division dropping any remainder.
        subPlaceholderLayoutParams.height = ScreenUtils.getScreenHeight(this) * 2 / 3;
        subPlaceholder.setLayoutParams(subPlaceholderLayoutParams);
        editButton.setSelected(false);
        headRecyclerView = headerView.findViewById(R.id.recyclerView_head);
        tabSelector = headerView.findViewById(R.id.tab_selector);
        matchTabSelector = headerView.findViewById(R.id.tab_match);
        fifaLayout = headerView.findViewById(R.id.layout_fifa);
        clubLayout = headerView.findViewById(R.id.rl_club);
        fibaLayout = headerView.findViewById(R.id.rl_fiba);

        // Five columns; the touch helper attached below lets rows in this grid be dragged to
        // reorder them.
        headRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(headRecyclerView);

        dragAdapter = new MatchDragAdapter(getBaseContext());
        // The button starts unselected, so the grid starts outside edit mode.
        dragAdapter.setEditMode(editButton.isSelected());
        dragAdapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int position) {
                // A long press enters edit mode for the whole page, then starts the drag right
                // away so the same gesture can move the item.
                setEditMode3(true);
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int position) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        headRecyclerView.setAdapter(dragAdapter);
        // Sport type 2 selects match tab 1 and group tab 3; any other value selects match tab 0
        // and group tab 1, the same pairs the match tab listener applies.
        if (sportType == 2) {
            matchTabSelector.setSelectItem(1);
        } else {
            matchTabSelector.setSelectItem(0);
        }
        if (sportType == 2) {
            tabSelector.setSelectItem(3);
        } else {
            tabSelector.setSelectItem(1);
        }
    }

    private void confirmSaveEdit() {
        // If the view model finds no change in the grid list, edit mode ends without asking.
        if (!viewModel.isLibListChanged(dragAdapter.getData())) {
            setEditMode3(false);//编辑完成
            return;
        }
        // Created once and reused; the isShowing check stops a second tap from replacing the
        // listener while the dialog is still open.
        if (confirmDialog == null) {
            confirmDialog = new ChoiceDialog(getContext(), "是否保存此次编辑效果？");
        }
        if (confirmDialog.isShowing()) return;
        confirmDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                // Declining the save still leaves edit mode, and the view model is asked to
                // publish its followed list again.
                confirmDialog.dismiss();
                setEditMode3(false);//编辑完成
                viewModel.publishFollowedLibs();
            }

            @Override
            public void sure() {
                confirmDialog.dismiss();
                // The loading dialog stays up until the saveResult observer hides it, whichever
                // way the upload ends.
                showDialogLoading();
                viewModel.uploadLibOrder(dragAdapter.getData());
            }
        });
        confirmDialog.show();
    }

    /**
     * 设置编辑状态
     */
    private void setEditMode3(boolean editMode) {
        // Button, grid and group list must switch together, so every path into or out of edit mode
        // goes through here.
        editButton.setSelected(editMode);
        dragAdapter.setEditMode(editMode);
        expandAdapter.setEditMode(editMode);
    }

    @Override
    protected void initData() {
        // Followed entries and groups are requested together; the groups use whatever indices the
        // two tab bars currently hold.
        showPageLoading();
        viewModel.loadFollowedLibs();
        viewModel.loadGroups(matchTabSelector.getCurrentSelected(), tabSelector.getCurrentSelected());
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(view -> initData());

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Action 2 closes the page and action 4 opens the search page; other actions are
                // ignored.
                if (action == 2) {
                    finish();
                } else if (action == 4) {
                    startActivity(new Intent(MatchLibActivity.this, MatchSearchActivity.class));
                }
            }
        });

        editButton.setOnClickListener(v -> {
            // The button's selected state doubles as the edit flag: selected means editing, so a
            // tap while editing starts the save flow.
            if (v.isSelected()) {
                confirmSaveEdit();
            } else {
                setEditMode3(true);
            }
        });

        // The three ranking entries open the same route and differ only in the type extra passed.
        fifaLayout.setOnClickListener(view -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_FIFA)
                .navigation(mContext));
        clubLayout.setOnClickListener(view -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_WORLD_FOOTBALL)
                .navigation(mContext));
        fibaLayout.setOnClickListener(view -> ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                .withInt("type", MatchLibDetailRankActivity.RankType.TYPE_FIBA)
                .navigation(mContext));

        viewModel.followResult.observe(this, result -> {
            // The follow state is synced even when loading failed, so the group list is checked
            // against whatever the grid holds at that point.
            hidePageLoading();
            if (result.isSuccessed()) {
                dragAdapter.setNewData(result.getData());
            } else {
                showPageError(result.getErrorMsg());
            }
            // The adapter is only redrawn when syncFollowState returns true.
            if (viewModel.syncFollowState(expandAdapter.getData(), dragAdapter.getData())) {
                expandAdapter.notifyDataSetChanged();
            }
        });

        viewModel.saveResult.observe(this, result -> {
            hideDialogLoading();
            if (result.isSuccessed()) {
                // After a successful upload the same grid list is handed to the view model cache
                // and to HotScheduleManager.
                setEditMode3(false);
                showToastMsgLong("操作成功");
                viewModel.cacheLibs(dragAdapter.getData());
                HotScheduleManager.saveHotMatchLibs(dragAdapter.getData());
            } else {
                showToastMsgLong("操作失败");
            }
        });

        matchTabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String item, int position) {
                if (position == 0) {
                    // Choosing match tab 0 selects group tab 1 and match tab 1 selects group tab
                    // 3, matching the startup choice in initHeader.
                    tabSelector.setSelectItem(1);
                } else if (position == 1) {
                    tabSelector.setSelectItem(3);
                }
            }
        });

        tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener<String>() {
            @Override
            public void onItem(String item, int position) {
                showDialogLoading();
                //关闭展开项目
                for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                    if (stickyListView.isGroupExpanded(i)) {
                        stickyListView.collapseGroup(i);
                    }
                }

                // The requested position is used directly, with the match tab's current index as
                // the other argument.
                viewModel.loadGroups(matchTabSelector.getCurrentSelected(), position);
            }

            @Override
            public void onSelectedItem(String item, int position) {
                // A selection reported this way reloads exactly as a click does.
                onItem(item, position);
            }
        });

        viewModel.groupResult.observe(this, result -> {
            hideDialogLoading();
            // The placeholder is hidden first and then shown again only in the empty and error
            // branches below.
            subPlaceholder.hide();
            if (result.isSuccessed()) {
                if (result.getData() != null && !result.getData().isEmpty()) {
                    subPlaceholder.setVisibility(View.GONE);
                    // Follow flags on the new groups are synced against the grid before they are
                    // shown, so followed entries appear checked.
                    viewModel.syncFollowState(result.getData(), dragAdapter.getData());
                    expandAdapter.setNewData(result.getData());
                } else {
                    // An empty or null list and a failed load both clear the groups; they differ
                    // only in image and message.
                    expandAdapter.setNewData(new ArrayList<>());
                    subPlaceholder.setVisibility(View.VISIBLE);
                    subPlaceholder.setEmptyImage(R.drawable.o_o5);
                    subPlaceholder.showEmpty("暂无数据");
                }
            } else {
                expandAdapter.setNewData(new ArrayList<>());
                subPlaceholder.setVisibility(View.VISIBLE);
                subPlaceholder.setEmptyImage(R.drawable.o_r0);
                subPlaceholder.showEmpty(result.getErrorMsg());
            }
        });

        dragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is null-checked before the detail page opens, because the adapter can
                // return null for a position.
                MatchLib item = dragAdapter.getItem(position);
                if (item != null) {
                    ActivityLauncher.launchMatchLibDetail(MatchLibActivity.this, new MatchLibDetailParams(item.getSportType(), String.valueOf(item.getTournamentId()), String.valueOf(item.getSeasonId())));
                }
            }
        });

        dragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    MatchLib item = dragAdapter.getItem(position);
                    if (item != null) {
                        // The item is marked unfollowed before the sync and removed from the grid
                        // only afterwards, so the sync runs while it is still in the grid data but
                        // already flagged false.
                        item.setFollow(false);
                        if (viewModel.syncFollowState(expandAdapter.getData(), dragAdapter.getData())) {
                            expandAdapter.notifyDataSetChanged();
                        }
                        dragAdapter.remove(position);
                    }
                }
            }
        });

        stickyListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The arrow is looked up in the clicked row so its rotation can follow the new
                // state: 0 when collapsed, 180 when expanded.
                View arrowImage = null;
                if (v != null) {
                    arrowImage = v.findViewById(R.id.arrow_image);
                }

                if (parent.isGroupExpanded(groupPosition)) {
                    parent.collapseGroup(groupPosition);
                    if (arrowImage != null) {
                        arrowImage.setRotation(0);
                    }
                } else {
                    parent.expandGroup(groupPosition);
                    if (arrowImage != null) {
                        arrowImage.setRotation(180);
                    }
                    // Only an expanding group is made the selected group; collapsing leaves the
                    // selection alone.
                    parent.setSelectedGroup(groupPosition);
                }
                // Returning true consumes the click, so the list's own expand toggle does not also
                // run and undo this one.
                return true;
            }
        });

        expandAdapter.setOnChildSelectClickListener(new MatchLibExpandAdapter.OnChildSelectClickListener() {
            @Override
            public void onClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                MatchLib childItem = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (childItem == null) return;
                // The grid is searched by tournament id rather than by object, because it holds
                // copies made below, not the group's children.
                int indexItem = viewModel.indexOfTournament(dragAdapter.getData(), childItem.getTournamentId());
                if (!childItem.isFollow()) {
                    if (indexItem < 0) {
                        // More than 29 items means the grid already holds 30; with 29 the add goes
                        // ahead and brings it to 30.
                        if (dragAdapter.getItemCount() > 29) {
                            showToastMsgLong("已达可添加上限（30）");
                        } else {
                            // In this branch the item was unfollowed, so the toggle always sets it
                            // to followed; the row's selector is updated directly because the
                            // adapter is not notified.
                            childItem.setFollow(!childItem.isFollow());
                            if (v != null) v.findViewById(R.id.iv_selector).setSelected(childItem.isFollow());
                            // A new MatchLib copied field by field goes into the grid, so the grid
                            // and the group list hold separate objects linked only by tournament
                            // id.
                            MatchLib libItem = new MatchLib();
                            libItem.setTournamentId(childItem.getTournamentId());
                            libItem.setCnAlias(childItem.getCnAlias());
                            libItem.setCnName(childItem.getCnName());
                            libItem.setLogo(childItem.getLogo());
                            libItem.setFollow(childItem.isFollow());
                            libItem.setSeasonId(childItem.getSeasonId());
                            libItem.setSportType(childItem.getSportType());
                            libItem.setLogoUrl(childItem.getLogoUrl());
                            libItem.setType(childItem.getType());
                            // For sport type 1, an entry whose alias the view model recognises as
                            // a league name gets isEdit 0, and any other entry gets 1; other sport
                            // types always get 1.
                            if (1 == childItem.getSportType()) {
                                libItem.setIsEdit(viewModel.isLeagueName(childItem.getCnAlias()) ? 0 : 1);
                            } else {
                                libItem.setIsEdit(1);
                            }
                            dragAdapter.addData(libItem);
                        }
                    } else {
                        // An unfollowed child whose tournament is already in the grid is not added
                        // twice.
                        showToastMsgLong("该赛事已关注");
                    }
                } else {
                    // The same league-name check as above blocks unfollowing those sport type 1
                    // entries from the group list.
                    if (1 == childItem.getSportType() && viewModel.isLeagueName(childItem.getCnAlias())) {
                        //该联赛不允许取消关注
                    } else {
                        // A followed child that is missing from the grid is left unchanged;
                        // otherwise it is unfollowed and its grid copy is removed by index.
                        if (indexItem >= 0) {
                            childItem.setFollow(!childItem.isFollow());
                            if (v != null) v.findViewById(R.id.iv_selector).setSelected(childItem.isFollow());
                            dragAdapter.remove(indexItem);
                        }
                    }
                }
            }
        });

        stickyListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Tapping a child opens its detail page, with the tournament and season ids passed
                // as strings; the follow toggle is handled separately by the adapter's select
                // listener.
                MatchLib childItem = (MatchLib) expandAdapter.getChild(groupPosition, childPosition);
                if (childItem != null) {
                    ActivityLauncher.launchMatchLibDetail(MatchLibActivity.this, new MatchLibDetailParams(childItem.getSportType(), String.valueOf(childItem.getTournamentId()), String.valueOf(childItem.getSeasonId())));
                }
                return false;
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userInfo -> {
            // Account changes and league attention events all leave edit mode first, so initData
            // reloads into a grid that is not mid-edit.
            setEditMode3(false);
            initData();
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            setEditMode3(false);
            initData();
        });

        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                .observe(this, leagueAttentionEvent -> {
                    setEditMode3(false);
                    initData();
                });
    }
}

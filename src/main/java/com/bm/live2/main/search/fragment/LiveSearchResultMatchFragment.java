/*
 * Lists scheduled matches that fit a search keyword, grouped under sticky date headers. initVM
 * passes the "search" argument to the view model, loadData and setSearchKeyword trigger refresh,
 * and handleResult fills adapter4 with MatchInfo rows or shows the empty or error page. A tap
 * opens a live room when the match has status "2" and at least one anchor; otherwise it opens the
 * match page. initView adds a sticky-header decoration that reads each row's match date from
 * adapter4.
 */
package com.bm.live2.main.search.fragment;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.bm.live2.main.search.vm.LiveSearchResultMatchVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播-搜索-赛程
 */
public class LiveSearchResultMatchFragment extends BaseRcvFragment {

    private LiveSearchResultMatchVM viewModel;


    /**
     * Created when the field is initialised, so createAdapter, the click handler and the header
     * listener all read this same list.
     */
    private AnchorSearchMatchAdapter adapter4 = new AnchorSearchMatchAdapter(new ArrayList<>());


    /**
     * Always calls finishLoading first. A failure with a network connection shows the same "no
     * matches" page as an empty success, and only a failure with no connection shows the error
     * message.
     */
    private void handleResult(LiveDataResult dataResult) {
        finishLoading();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            // Unchecked cast: the view model is expected to deliver MatchInfo items.
            List<MatchInfo> liveSearchLives = (List<MatchInfo>) dataResult.getData();
            if (liveSearchLives != null && liveSearchLives.size() > 0) {
                adapter4.setNewData(liveSearchLives);
            } else {
                adapter4.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关赛程");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter4.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关赛程");
            } else {
                adapter4.setNewData(new ArrayList<>());
                showPageError(dataResult.getErrorMsg());
            }
        }
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter4;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Reads from adapter4 rather than the adapter parameter; a bad position throws and is
            // caught below, so the tap is ignored.
            MatchInfo info = adapter4.getData().get(position);
            // The live room is chosen only when the status is "2" and the anchor list is non-null
            // and non-empty; every other case, including a null status, goes to the match page.
            if ("2".equals(info.getStatus()) && info.getAnchors() != null && !info.getAnchors().isEmpty()) {
                List<AnchorInfo2> anchors = info.getAnchors();

                // The view model chooses which anchor's room to open from the match's anchor list.
                String anchorId = viewModel.getTopAnchorId(anchors);


                // 跳转到直播间
                LiveLauncher.start(getActivity(), new LiveParams(anchorId));

            } else {
                // Match id and sport type are strings on MatchInfo and are parsed to int with
                // StringParser; the last argument is the tab name 直播.
                RouterIntent.openMatchTab(getActivity(), StringParser.parseInt(info.getMatchId()),
                        StringParser.parseInt(info.getSportType()), "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, this::handleResult);

    }

    /**
     * Needs initVM to have run first; it sets the new keyword and refreshes straight away.
     */
    public void setSearchKeyword(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // Only stores the keyword; loading starts from loadData or setSearchKeyword.
        viewModel = getViewModel(LiveSearchResultMatchVM.class);

        // 通过 Bundle 传过来
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        placeholderView.setEmptyImage(R.drawable.h_93);
        // Automatic and manual load more are both off, so only the refresh page is shown.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);

        // The header listener reads adapter4 directly, so headers always follow the adapter's
        // current rows.
        PowerfulStickyDecoration.Builder builder = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Starts as the empty string, so a row that cannot be read, for example
                        // past the end of the list, gets an empty group name instead of an
                        // exception.
                        String content = "";
                        try {
                            MatchInfo info = adapter4.getData().get(position);
                            content = info.getMatchDate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return content;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // Inflates a new header view on each call and puts the row's match date in
                        // tv_content; if the row cannot be read, the view comes back with its
                        // layout text.
                        View sticky = getLayoutInflater().inflate(R.layout.c_i, null, false);
                        try {
                            MatchInfo info = adapter4.getData().get(position);
                            String content = info.getMatchDate();
                            TextView tvContent = sticky.findViewById(R.id.tv_content);
                            tvContent.setText(content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return sticky;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 40))
                .setCacheEnable(false);

        // Header background and divider use the same skin colour resource, read through the
        // recycler view's context.
        PowerfulStickyDecoration decoration = builder
                .setGroupBackground(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.getColor(recyclerView.getContext(), R.color.skin_eef1f7_transparent))
                .build();


        recyclerView.addItemDecoration(decoration);
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}

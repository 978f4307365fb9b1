/*
 * Shows one keyword's combined search results as six capped sections: anchors, live rooms,
 * matches, news, posts and teams. The keyword arrives through the fragment arguments or through
 * search() and is stored in the view model. searchAll() then fills six LiveData streams, and
 * bindEvent observes each one. Each update method trims its list, hands it to its adapter and
 * calls updateEmptyState, which reads all six adapters to choose between showing content, an empty
 * page or an error page. Follow taps go through the view model's follow call and selectedAnchor,
 * and a FollowState event keeps anchors followed elsewhere in step. initVM has to run before
 * bindEvent and initData, because both of them use viewModel.
 */
package com.bm.live2.main.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.base.constant.LiveConstant;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.bm.live2.baselib.data.live.data.anchor.entity.MatchInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchAnchor;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchLive;
import com.bm.live2.baselib.data.live.data.entity.Teams;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.FollowState;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.common.widget.sticky.PowerfulStickyDecoration;
import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.bm.live2.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.bm.live2.main.anchor.adapter.AnchorSearchPostAdapter;
import com.bm.live2.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.bm.live2.main.search.activity.LiveSearchResultActivity;
import com.bm.live2.main.search.vm.LiveSearchResultComplexVM;
import com.bm.live2.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.bm.live2.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.bm.live2.manager.VibratorManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveSearchResultComplexFragment extends BaseRefreshFragment {





    private RecyclerView anchorList;
    private LinearLayout moreAnchorButton;//更多主播按钮
    private RelativeLayout noAnchorLayout;
    private RecyclerView liveList;
    private LinearLayout moreLiveButton;//更多直播按钮
    private RelativeLayout noLiveLayout;
    private RecyclerView teamList;
    private RecyclerView matchList;
    private RecyclerView newsList;
    private RecyclerView postList;
    /**
     * Section header containers. updateEmptyState sets the visibility of the anchor, live, match,
     * news and post headers, and updateTeams sets teamTitle.
     */
    private ViewGroup anchorTitle,liveTitle,teamTitle,matchTitle,newsTitle,postTitle;
    /**
     * Each of these buttons only switches the host activity to the matching full tab through
     * selectTab.
     */
    private ViewGroup moreMatchButton,moreTeamButton,moreNewsButton,morePostButton;//更多按钮


    /**
     * The adapters start with empty lists, so a section whose result has not arrived yet counts as
     * empty when another section's update calls updateEmptyState.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());
    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());

    private LiveSearchResultComplexVM viewModel;

    /**
     * Request code passed along with the login navigation so that the result of the login screen
     * can be told apart.
     */
    private static final int REQUEST_LOGIN = 3000;

    /**
     * Anchor whose follow request is in flight. The follow-result success callback flips only this
     * anchor, and only if it is still in the adapter's current list.
     */
    private LiveSearchAnchor selectedAnchor;

    /**
     * Found in initView and handed to the base class through getPlaceholderView, so the loading,
     * empty and error page calls act on this view.
     */
    private PlaceholderView placeholderView;


    /**
     * 更新球队搜索结果
     * @param dataResult
     */
    private void updateTeams(LiveDataResult dataResult) {
        // Starts empty and takes the result's own message. The fallback text applies when neither
        // has content, and it is only shown when every section is empty and the device is offline.
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<Teams> teams = (List<Teams>) dataResult.getData();
            if (teams != null) {
                /** 只显示前5条 */
                if(teams.size()>5){
                    teams = teams.subList(0,5);
                }
                // Both branches replace the adapter data, so an empty result still clears the old
                // teams; only the header visibility differs.
                if(teams.size()>0){
                    teamAdapter.setNewData(teams);
                    teamTitle.setVisibility(View.VISIBLE);
                }else{
                    teamAdapter.setNewData(teams);
                    teamTitle.setVisibility(View.GONE);
                }
            }
        }
        // Read even on success, because updateEmptyState decides by itself whether the message is
        // needed.
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        // Called after each of the six streams, so the page state always reflects whichever
        // sections have arrived so far.
        updateEmptyState(errorInfo);
    }

    private void onMoreLiveClick(View view){
        selectTab("直播");
    }

    private void onMoreMatchClick(View view){
        selectTab("赛程");
    }
    private void onMoreTeamClick(View view){
        selectTab("球队");
    }
    private void onMoreNewsClick(View view){
        selectTab("头条");
    }
    private void onMorePostClick(View view){
        selectTab("社区");
    }


    /**
     * A null or failed result leaves the previous anchors in the adapter but still re-evaluates
     * the empty state. For example, seven anchors become the first three.
     */
    private void updateAnchors( LiveDataResult dataResult){
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<LiveSearchAnchor> anchors = (List<LiveSearchAnchor>)dataResult.getData();
            if(anchors!=null){
                List<LiveSearchAnchor> anchors2 = anchors;
                /** 页面只显示3条数据 */
                if(anchors2.size()>3){
                    anchors2 = anchors2.subList(0,3);
                }
                anchorAdapter.setNewData(anchors2);
            }
        }
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        updateEmptyState(errorInfo);
    }


    /**
     * Same flow as updateAnchors, capped at six so that the two-column grid set up in initView
     * shows at most three rows.
     */
    private void updateLives(LiveDataResult dataResult){
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<LiveSearchLive> lives = (List<LiveSearchLive>) dataResult.getData();
            if(lives!=null){
                List<LiveSearchLive> lives2 = lives;
                /** 页面只显示6条数据 */
                if(lives2.size()>6){
                    lives2 = lives2.subList(0,6);
                }
                liveAdapter.setNewData(lives2);
            }
        }
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        updateEmptyState(errorInfo);
    }


    /**
     * Same flow, capped at three matches. The sticky date headers in initView are computed from
     * this trimmed list.
     */
    private void updateMatches(LiveDataResult dataResult){
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<MatchInfo> matches = (List<MatchInfo>) dataResult.getData();
            if(matches!=null){
                List<MatchInfo> matches2 = matches;
                /** 页面只显示3条数据 */
                if(matches2.size()>3){
                    matches2 = matches2.subList(0,3);
                }
                matchAdapter.setNewData(matches2);
            }
        }
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        updateEmptyState(errorInfo);
    }

    /**
     * Stores the keyword under the "search" key, which initVM reads back into the view model.
     */
    public static LiveSearchResultComplexFragment newInstance(String keyword){
        Bundle args = new Bundle();
        args.putString("search", keyword);
        LiveSearchResultComplexFragment fragment = new LiveSearchResultComplexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Tab switching works only when the host is LiveSearchResultActivity; under any other host the
     * more buttons do nothing.
     */
    private void selectTab(String tabName){
        if(getActivity()!=null&&getActivity()instanceof LiveSearchResultActivity){
            ((LiveSearchResultActivity)getActivity()).selectTab(tabName);
        }
    }

    private void navigateToLogin(){
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), REQUEST_LOGIN);
    }


    /**
     * Shows the loading page and reruns all six searches. The results come back through the
     * observers registered in bindEvent, which end the loading state in updateEmptyState.
     */
    private void onRetryClick(View view){
        showPageLoading();
        viewModel.searchAll();
    }

    private void onMoreAnchorClick(View view){
        selectTab("主播");
    }

    /**
     * Trims the news to five items before shadow types are assigned, so the last-item rule in
     * applyShadowTypes applies to the fifth item and not to the server's last one.
     */
    private void updateNews(LiveDataResult dataResult){
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<InfoNews> news = (List<InfoNews>) dataResult.getData();
            if(news!=null){
                List<InfoNews> news2 = news;
                /** 页面只显示5条数据 */
                if(news2.size()>5){
                    news2 = news2.subList(0,5);
                }
                newsAdapter.setNewData(applyShadowTypes(news2));
            }
        }
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        updateEmptyState(errorInfo);
    }

    /**
     * Trims to five items first and filters afterwards, so fewer than five posts can show: five
     * kept with two blocked leaves three.
     */
    private void updatePosts(LiveDataResult dataResult){
        String errorInfo="";
        if(dataResult!=null&&dataResult.isSuccessed()){
            List<CommunityPost> posts = (List<CommunityPost>) dataResult.getData();
            if(posts!=null){
                List<CommunityPost> posts2 = posts;
                /** 页面只显示5条数据 */
                if(posts2.size()>5){
                    posts2 = posts2.subList(0,5);
                }
                // posts2 may be a subList view, so removals made by the filter also remove those
                // items from the list returned by the result.
                filterBlockedPosts(posts2);
                postAdapter.setNewData(posts2);
            }
        }
        if(dataResult!=null)
            errorInfo=dataResult.getErrorMsg();
        if(TextUtils.isEmpty(errorInfo)){
            errorInfo="网络出了小差，连接失败~";
        }
        updateEmptyState(errorInfo);
    }


    /**
     * Stores the new keyword and reruns every section. Unlike initData it does not show the
     * loading page first.
     */
    public void search(String keyword){
        viewModel.setKeyword(keyword);
        viewModel.searchAll();
    }




    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void initVM() {
        // Must run before bindEvent and initData, which both dereference viewModel.
        viewModel = getViewModel(LiveSearchResultComplexVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String keyword = bundle.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_r;
    }

    /**
     * Binds every section view to its adapter. Live rooms use a two-column grid with five dp of
     * side padding, and matches get sticky date headers.
     */
    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        placeholderView.setEmptyImage(R.drawable.h_93);
        moreAnchorButton = findView(R.id.llMoreAnchor);
        anchorList = findView(R.id.rvAnchor);
        noAnchorLayout = findView(R.id.rlNoAnchor);
        moreLiveButton = findView(R.id.llMoreLive);
        liveList = findView(R.id.rvLive);
        noLiveLayout = findView(R.id.rlNoLive);
        anchorTitle = findView(R.id.layout_anchor_title);
        liveTitle = findView(R.id.layout_live_title);
        anchorList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        anchorList.setAdapter(anchorAdapter);
        teamTitle = findView(R.id.layout_team_title);
        moreTeamButton  = findView(R.id.llMoreTeam);
        teamList = findView(R.id.rvTeam);
        teamList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        teamList.setAdapter(teamAdapter);
        liveList.setPadding((int)getResources().getDimension(R.dimen.dp_5),0,(int)getResources().getDimension(R.dimen.dp_5),0);
        liveList.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(),2));
        liveList.setAdapter(liveAdapter);
        matchTitle = findView(R.id.layout_match_title);
        moreMatchButton = findView(R.id.llMoreMatch);
        matchList = findView(R.id.rvMatch);
        matchList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        matchList.setAdapter(matchAdapter);
        // Match rows are grouped under a 40dp header holding each row's match date, with caching
        // turned off, so the group view is rebuilt on request.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Any failure, such as a position outside the adapter data, returns an
                        // empty title instead of crashing the list.
                        String title = "";
                        try {
                            MatchInfo info = matchAdapter.getData().get(position);
                            title = info.getMatchDate();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return title;
                    }

                    @SuppressLint("MissingInflatedId")
                    @Override
                    public View getGroupView(int position) {

                        // A fresh header view is inflated for each call and filled with the date
                        // of the row at that position; failures leave the inflated text unchanged.
                        View view = getLayoutInflater().inflate(R.layout.c_i, null, false);
                        try {
                            MatchInfo info =matchAdapter.getData().get(position);
                            String title = info.getMatchDate();
                            ((TextView) view.findViewById(R.id.tv_content)).setText(title);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        return view;
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(matchList.getContext(), 40))
                .setCacheEnable(false)
                .setGroupBackground(SkinCompatResources.getColor(matchList.getContext(),R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.getColor(matchList.getContext(),R.color.skin_eef1f7_transparent))
                .build();
        matchList.addItemDecoration(decoration);
        newsTitle = findView(R.id.layout_news_title);
        moreNewsButton = findView(R.id.llMoreNews);
        newsList = findView(R.id.rvNews);
        newsList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        newsList.setAdapter(newsAdapter);
        postTitle = findView(R.id.layout_post_title);
        morePostButton = findView(R.id.llMorePost);
        postList = findView(R.id.rvPost);
        postList.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        postList.setAdapter(postAdapter);

    }


    /**
     * Sets each item's shadow type (0 to 3) from runs of equal getIsEditor() values, changes the
     * items in place and returns the same list. A run-starting item gets 1 and a continuing item
     * gets 2. When a run breaks, the previous item's 2 becomes 3 and its 1 becomes 0. Editor items
     * are forced to 0. For example, editor flags [0,0,1,0] give [1,3,0,0], and a single item ends
     * at 0.
     */
    protected List<InfoNews> applyShadowTypes(List<InfoNews> newsList) {
        InfoNews preNews = null;
        for (int i = 0; i < newsList.size(); i++) {
            InfoNews currentNews = newsList.get(i);
            // Null entries are skipped without becoming preNews, so the next item is compared with
            // the last non-null one.
            if (currentNews == null) {
                continue;
            }
            //根据与前一条资讯的编辑身份是否相同来确定阴影类型
            if (preNews == null) {
                currentNews.setShadowType(1);
            } else if (currentNews.getUser().getIsEditor() == preNews.getUser().getIsEditor()) {
                currentNews.setShadowType(2);
            } else {
                currentNews.setShadowType(1);
                if (preNews.getShadowType() == 2) {
                    preNews.setShadowType(3);
                } else if (preNews.getShadowType() == 1) {
                    preNews.setShadowType(0);
                }
            }

            //最后一条的阴影类型由前一条决定
            if (i == newsList.size() - 1) {
                // The last item closes the run. It gets 3 if the previous item is still 1 or 2,
                // and 0 otherwise, including when it is the only item.
                if (preNews != null && (preNews.getShadowType() == 1 || preNews.getShadowType() == 2)) {
                    currentNews.setShadowType(3);
                } else {
                    currentNews.setShadowType(0);
                }
            }
            //编辑发布的资讯阴影类型置为0
            if (currentNews.getUser().getIsEditor() == 1) {
                currentNews.setShadowType(0);
            }

            // preNews is kept as a reference, so later iterations can rewrite the previous item's
            // type.
            preNews = currentNews;
        }
        return newsList;
    }

    /**
     * Recomputes all sections from the adapters' current data, not from the result just received.
     * A section counts as empty when its adapter list is null or has no items.
     */
    public void updateEmptyState(String errorInfo){
        boolean emptyAnchor,emptyLive,emptyMatch,empytNews,emptyPost,emptyTeam;
        List<LiveSearchAnchor> anchors = anchorAdapter.getData();
        emptyAnchor = !((anchors != null && !anchorAdapter.getData().isEmpty()));
        emptyLive =  !(liveAdapter.getData() != null && !liveAdapter.getData().isEmpty());
        emptyMatch = !(matchAdapter.getData() != null && !matchAdapter.getData().isEmpty());
        empytNews = !(newsAdapter.getData() != null && !newsAdapter.getData().isEmpty());
        emptyPost = !(postAdapter.getData() != null && !postAdapter.getData().isEmpty());
        emptyTeam = !(teamAdapter.getData() != null && !teamAdapter.getData().isEmpty());
        anchorTitle.setVisibility(emptyAnchor?View.GONE:View.VISIBLE);
        moreAnchorButton.setVisibility(emptyAnchor?View.GONE:View.VISIBLE);
        anchorList.setVisibility(emptyAnchor?View.GONE:View.VISIBLE);
        liveTitle.setVisibility(emptyLive?View.GONE:View.VISIBLE);
        moreLiveButton.setVisibility(emptyLive?View.GONE:View.VISIBLE);
        liveList.setVisibility(emptyLive?View.GONE:View.VISIBLE);
        // The match header is hidden whatever the data, but the match list still counts toward the
        // all-empty check below.
        matchTitle.setVisibility(View.GONE);
        newsTitle.setVisibility(empytNews?View.GONE:View.VISIBLE);
        postTitle.setVisibility(emptyPost?View.GONE:View.VISIBLE);

        // Only when all six sections are empty: online shows the empty page with a prompt to try
        // another keyword, offline shows the error page with errorInfo. With at least one
        // non-empty section the loading page is hidden instead.
        if(emptyAnchor&&emptyLive&&emptyMatch&&empytNews&&emptyPost&&emptyTeam){
            if(NetWorkUtils.isNetworkConnected(AppContext.getContext())){
                showPageEmpty("换个关键词试试");
            }else{
                showPageError(errorInfo);
            }
        }else{
            hidePageLoading();
        }
    }

    @Override
    protected void bindEvent() {
        // The retry button on the error page reruns the whole search through onRetryClick.
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        moreAnchorButton.setOnClickListener(this::onMoreAnchorClick);
        moreLiveButton.setOnClickListener(this::onMoreLiveClick);
        moreMatchButton.setOnClickListener(this::onMoreMatchClick);
        moreTeamButton.setOnClickListener(this::onMoreTeamClick);
        moreNewsButton.setOnClickListener(this::onMoreNewsClick);
        morePostButton.setOnClickListener(this::onMorePostClick);

        // The observers are tied to this fragment's lifecycle, and each one funnels into
        // updateEmptyState.
        viewModel.anchorsData.observe(this, this::updateAnchors);
        viewModel.liveRoomsData.observe(this, this::updateLives);
        viewModel.matchesData.observe(this, this::updateMatches);
        viewModel.newsData.observe(this, this::updateNews);
        viewModel.postsData.observe(this, this::updatePosts);
        viewModel.teamsData.observe(this,this::updateTeams);

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<LiveSearchLive> datas = liveAdapter.getData();
                // Guards against a stale position after the list was replaced. The anchor id of
                // the room opens the live screen with a fixed tab string.
                if(datas!=null&&i<datas.size()){
                    LiveSearchLive live = datas.get(i);
                    if(live!=null){
                        LiveLauncher.launch(getActivity(),new LiveParams(live.getAnchorId(),"聊天"));
                    }
                }
            }
        });
        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<LiveSearchAnchor> anchors = ((LiveSearchResultAnchorAdapter)baseQuickAdapter).getData();
                if(anchors!=null&&i<anchors.size()){
                    LiveSearchAnchor anchor = anchors.get(i);
                    if(anchor!=null){
                        // An anchor whose live flag is "1" opens on one tab and any other value
                        // opens on the other tab.
                        String liveId = "1".equals(anchor.getIsLive())? "聊天":"主播";
                        LiveLauncher.launch(getActivity(),new LiveParams(anchor.getAnchorId(),liveId));
                    }
                }
            }
        });
        anchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    LiveSearchAnchor anchor = (LiveSearchAnchor) baseQuickAdapter.getData().get(i);
                    // Only the follow button is handled. An anchor already followed is treated
                    // like a row tap, which opens the room, so no unfollow happens here.
                    if (view.getId() == R.id.layout_follow) {
                        VibratorManager.INSTANCE.vibrate();
                        if ("1".equals(anchor.getIsAttention())) {
                            BaseQuickAdapter.OnItemClickListener onItemClickListener = anchorAdapter.getOnItemClickListener();
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(baseQuickAdapter, view, i);
                            }
                        } else {
                            // Following needs a logged-in user; without one the tap goes to the
                            // login screen and no request is sent.
                            UserInfo userInfo = LoginManager.getUserInfo();
                            if (userInfo != null) {
                                showDialogLoading();
                                viewModel.follow(userInfo.getUid(), anchor.getUserId());
                                // Remembered so that the follow-result callback knows which anchor
                                // to update. It is overwritten by the next follow tap.
                                selectedAnchor = anchor;
                            } else {
                                navigateToLogin();
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int errorCode, String msg) {
                // On failure only the dialog is closed and the message is shown; the anchor's
                // state is not changed.
                hideDialogLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> anchorList = anchorAdapter.getData();
                    // The contains check skips the update if a new search replaced the anchor list
                    // while the request was pending.
                    if (selectedAnchor != null && anchorList.contains(selectedAnchor)) {
                        String isAttention = selectedAnchor.getIsAttention();
                        // Toggles the follow flag and moves the fan count to match. For example,
                        // fans "120" while not followed becomes "1" and "121".
                        selectedAnchor.setIsAttention("1".equals(isAttention) ? "0" : "1");
                        boolean isFollow = "1".equals(selectedAnchor.getIsAttention());
                        long fans = StringParser.parseLong(selectedAnchor.getFans());
                        if (isFollow) {
                            fans = fans + 1;
                        } else {
                            fans = fans - 1;
                        }
                        selectedAnchor.setFans(String.valueOf(fans));
                        anchorAdapter.notifyDataSetChanged();
                        // Broadcasts the change with this fragment's hashCode as the last
                        // argument; the listener below compares that value with
                        // followState.hashCode() to skip events it posted itself.
                        FollowState.postFollowChangeEvent("1".equals(selectedAnchor.getIsAttention()), selectedAnchor.getUserId(), LiveSearchResultComplexFragment.this.hashCode());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Handles follow changes coming from other sources. It updates only the first
                // anchor whose user id matches and whose flag differs, adjusting the fan count by
                // one and stopping there.
                if(followState!=null&&anchorAdapter!=null&&LiveSearchResultComplexFragment.this.hashCode()!=followState.hashCode()){
                    List<LiveSearchAnchor> anchorList = anchorAdapter.getData();
                    if(anchorList!=null&&anchorList.size()>0){
                        for (LiveSearchAnchor anchor:anchorList) {
                            if(anchor!=null){
                                String userId = anchor.getUserId();
                                if(!TextUtils.isEmpty(userId)&&userId.equals(followState.getUserId())){
                                    boolean isFollow = "1".equals(anchor.getIsAttention());
                                    if(followState.isFollow()!=isFollow){
                                        anchor.setIsAttention(followState.isFollow()?"1":"0");
                                        isFollow = "1".equals(anchor.getIsAttention());
                                        long fans = StringParser.parseLong(anchor.getFans());
                                        if(isFollow){fans = fans+1;}else{fans=fans-1;}
                                        anchor.setFans(String.valueOf(fans));
                                        anchorAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    MatchInfo info = (MatchInfo) baseQuickAdapter.getData().get(i);
                    // A match with status "2" that has anchors opens the live room of the anchor
                    // chosen by viewModel.getTopAnchorId. Any other match opens its match page
                    // with the id and sport type parsed as ints.
                    if ("2".equals(info.getStatus()) && info.getAnchors() != null && !info.getAnchors().isEmpty()) {//状态为2且有主播时，直接进入直播间
                        List<AnchorInfo2> anchors = info.getAnchors();
                        String anchorId = viewModel.getTopAnchorId(anchors);
                        LiveLauncher.launch(getActivity(), new LiveParams(anchorId));
                    } else {
                        RouterIntent.openMatchTab(getActivity(), StringParser.parseInt(info.getMatchId()), StringParser.parseInt(info.getSportType()), "直播");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    List<InfoNews> newsList = newsAdapter.getData();
                    if (newsList != null && i < newsList.size()) {
                        InfoNews news = newsList.get(i);
                        if (news != null) {
                            // Media type 1 opens one detail route and every other value opens the
                            // text detail route; both pass the news id and IS_REVIEW "2".
                            if (1 == news.getMediaType()) {
                                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                                        .withString("NEWS_ID", news.getId())
                                        .withString("IS_REVIEW", "2")
                                        .navigation(getContext());
                            } else {
                                ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                                        .withString("NEWS_ID", news.getId())
                                        .withString("IS_REVIEW", "2")
                                        .navigation(getContext());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Child-view taps in news rows are forwarded to the row click, so they open the
                // same detail page.
                BaseQuickAdapter.OnItemClickListener onItemClickListener = newsAdapter.getOnItemClickListener();
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(baseQuickAdapter,view,i);
                }
            }
        });

        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                List<CommunityPost> datas = postAdapter.getData();
                if(datas!=null&&i<datas.size()){
                    CommunityPost post = datas.get(i);
                    if(post!=null){
                        // Opens the post's topic detail with isToFirst true, using the post's
                        // public id field.
                        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                                .withString("topicId", post.id)
                                .withBoolean("isToFirst", true)
                                .navigation(getContext());
                    }
                }
            }
        });

        postAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BaseQuickAdapter.OnItemClickListener onItemClickListener = postAdapter.getOnItemClickListener();
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(baseQuickAdapter,view,i);
                }
            }
        });

        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                List<Teams> datas = teamAdapter.getData();
                if(datas!=null&&i<datas.size()){
                    Teams post = datas.get(i);
                    if(post!=null){
                        try{
                            // Sport and team ids are passed as serializable extras; any routing
                            // failure is caught and logged.
                            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                    .withSerializable("sportId", post.getSportId())
                                    .withSerializable("teamId", post.getTeamId())
                                    .navigation(mContext);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });

        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Child taps in team rows reuse the row click listener, like the news and post
                // sections.
                BaseQuickAdapter.OnItemClickListener onItemClickListener = teamAdapter.getOnItemClickListener();
                if (onItemClickListener!=null) {
                    onItemClickListener.onItemClick(baseQuickAdapter,view,i);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The keyword was already stored by initVM, so the first search uses the value from the
        // arguments.
        showPageLoading();
        viewModel.searchAll();
    }

    @Override
    protected void processClick(View v) {

    }

    //MARK -- 帖子屏蔽
    /**
     * 处理帖子过滤问题，移除圈子名称包含屏蔽标签的帖子
     */
    public void filterBlockedPosts(List<CommunityPost> list) {
        // Filtering only happens when the community feature flag is off. Posts whose circle name
        // contains the blocked label are removed in place through the iterator, so the caller's
        // list shrinks. If the list cannot be changed, the exception is caught and the posts not
        // yet removed stay in it.
        boolean isCommunityFeature2 = IndexCommunityConfig.isCommunityFeature2();
        if (!isCommunityFeature2) {
            try {
                Iterator<CommunityPost> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CommunityPost post = iterator.next();
                    if (post != null && !TextUtils.isEmpty(post.circleName) && post.circleName.contains(LiveConstant.jcLabel)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Shows the material list for one match, with paging and refresh run by the base list fragment
 * through MatchMaterialVM. After each refresh it tells the adapter which user is the anchor and
 * posts on the event bus whether the first item is by that anchor. A successful odds lookup hides
 * or shows the publish button, depending on how close the returned deadline is. Whether the user
 * may publish is held in isProphecyAuthor, which a network call fetches again on first load, login
 * and logout. A publish click then leads to login, to authorisation or to the publish screen.
 */
package com.bm.live2.material.view.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.entity.LogoutEvent;
import com.bm.live2.baselib.utils.ListUtil;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.utils.NavigationUtils;
import com.bm.live2.common.utils.StringUtils;
import com.bm.live2.information.R;
import com.bm.live2.information.data.PersonalInfo;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.MaterialPublishMatch;
import com.bm.live2.material.model.entity.MaterialPublishParams;
import com.bm.live2.material.model.entity.MaterialPublishSuccessEvent;
import com.bm.live2.material.model.vm.MatchMaterialVM;
import com.bm.live2.material.view.ui.activity.MaterialAuthActivity;
import com.bm.live2.material.view.ui.activity.MaterialPublishActivityNew;
import com.bm.live2.material.view.ui.adapter.MaterialMatchAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchNewFragment extends BaseMaterialListFragment {

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private ImageView moreButton;
    private ImageView pushButton;
    private MatchMaterialVM viewModel;
    private SmartRefreshLayout refreshLayout;
    /**
     * Stays false until a fetch succeeds, so until then a logged-in user who taps publish is sent
     * to the authorisation screen.
     */
    private boolean isProphecyAuthor = false;
    /**
     * Latest deadline in milliseconds, written by scheduleScoreRefresh and read by the shared
     * observer, so a newer deadline replaces the older one for later checks.
     */
    private long scoreRefreshTime;
    /**
     * Created and registered at most once per fragment instance, so repeated odds results never
     * stack several bus observers.
     */
    private Observer<TimeToRefreshScoreDataEvent> scoreRefreshObserver;


    @Override
    protected void onContentChanged(String content, int action) {
        // Content and action are ignored; any change reloads the whole list.
        viewModel.refresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_01;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.q_1);
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> result) {
        // The base call runs first so the adapter already holds the new page before its first item
        // is inspected.
        super.onRefreshResult(result);
        // With no anchor id from either source, neither the adapter nor the anchor-status event is
        // updated.
        if (StringUtils.isNullOrEmpty(resolveAnchorUserId())) {
            return;
        }

        List<MaterialData> list = adapter.getData();
        // An empty list, or a null first entry, posts no anchor status at all, so listeners keep
        // the last value they received.
        if (ListUtil.getOrNull(list, 0) != null) {
            MaterialData materialData = ListUtil.getOrNull(list, 0);
            // Whether the first item was written by the anchor
            boolean isAnchorOk = materialData != null &&
                    materialData.getAuthorVo() != null &&
                    !StringUtils.isNullOrEmpty(materialData.getAuthorVo().getUserId()) &&
                    materialData.getAuthorVo().getUserId().equals(resolveAnchorUserId());

            adapter.setMainAnchorId(resolveAnchorUserId());
            // Posts false rather than nothing when the first item has no author or another author.
            LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).post(isAnchorOk);
        }
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchMaterialVM.class);
        // params is inherited and must already be set here, because the view model keeps it for
        // its requests.
        viewModel.setMaterialParams(params);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        moreButton = (ImageView) findView(R.id.iv_live_material_more);
        pushButton = (ImageView) findView(R.id.iv_live_material_push);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialMatchAdapter();
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Paging here relies on automatic load-more, with the manual load-more switch turned off.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText(getString(R.string.q_t));
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Retry repeats the full initial load: loading page, odds, author state and list.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));

        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity();
                // getActivity is null once the fragment is detached, and the click is then
                // ignored.
                if (activity == null) {
                    return;
                }
                onPublishClick(activity);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an event carrying the fourth main tab's title; what opens is decided by
                // whoever observes it.
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.fourthTabTitle);
            }
        });

        viewModel.hasOds.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> result) {
                // Failed results and a false flag leave the publish button as it is.
                if (result.isSuccessed()) {
                    boolean hasOds = result.getData();
                    if (hasOds) {
                        String refreshTime = "";
                        Object tag = result.getTag();
                        // A missing or non-String tag leaves an empty string, which is still
                        // passed on to the parser.
                        if (tag != null && tag instanceof String) {
                            refreshTime = (String) tag;
                        }
                        scheduleScoreRefresh(refreshTime);
                    }
                }
            }
        });
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).observe(this, new Observer<MaterialPublishSuccessEvent>() {
            @Override
            public void onChanged(MaterialPublishSuccessEvent event) {
                // Refreshing on this event makes a newly published item appear without a manual
                // pull.
                viewModel.refresh();
            }
        });


        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // Author status depends on the account, so it is fetched again after each login
                // and logout.
                fetchProphecyAuthorState();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                fetchProphecyAuthorState();
            }
        });
    }

    private void onRetryClick(View view) {
        initData();
    }

    // The publish button is hidden once the given time is at most five minutes away
    private void scheduleScoreRefresh(String refreshTimeString) {
        // Example: a deadline 10 minutes away gives min 10 and shows the button; one 5 min 59 s
        // away gives 359000 / 60000 = 5 after integer division and hides it; a past deadline gives
        // a negative value and hides it.
        long refreshTime = StringParser.parseLong(refreshTimeString);
        scoreRefreshTime = refreshTime;
        long min = (refreshTime - System.currentTimeMillis()) / (60 * 1000);
        if (min <= 5) {
            pushButton.setVisibility(View.GONE);
        } else {
            pushButton.setVisibility(View.VISIBLE);
            // Each later refresh-score event re-checks the latest deadline. It can only hide the
            // button, never show it again.
            if (scoreRefreshObserver == null) {
                // The lambda reads the field instead of the local value, so a deadline set later
                // is the one checked on each event.
                scoreRefreshObserver = (TimeToRefreshScoreDataEvent event) -> {
                    long min1 = (scoreRefreshTime - System.currentTimeMillis()) / (60 * 1000);
                    if (min1 <= 5) {
                        pushButton.setVisibility(View.GONE);
                    }
                };
                // Bound to this fragment's lifecycle, so the observer stops receiving events when
                // the fragment is destroyed.
                LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, scoreRefreshObserver);
            }
        }
    }


    @Override
    protected void initData() {
        // The three requests below run without waiting on one another, so their results may arrive
        // in any order.
        showPageLoading();
        viewModel.getMatchOds(params.getMatchId());
        fetchProphecyAuthorState();
        viewModel.refresh();
    }

    private void fetchProphecyAuthorState() {
        try {
            UserInfo userInfo = LoginManager.getUserInfo();
            // With no logged-in user nothing is requested and the flag keeps its previous value,
            // including after a logout.
            if (userInfo != null) {
                PersonalHttpApi httpApi = new PersonalHttpApi();
                // The uid is turned into a string by concatenation; the callback is tied to this
                // fragment's lifecycle.
                httpApi.getAuthorSpace("" + userInfo.getUid(), new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        if (data != null) {
                            // Only the value 1 counts as an author; null data leaves the flag
                            // unchanged.
                            isProphecyAuthor = data.getIsProphecyAuthor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String error) {

                    }
                });
            }
        } catch (Exception e) {
            // Any exception while starting the request is printed and swallowed, so the flag
            // simply stays as it was.
            e.printStackTrace();
        }
    }

    private void onPublishClick(Activity activity) {
        if (NavigateToDetailUtil.isLogin()) {
            if (isProphecyAuthor) {
                MaterialPublishParams params1 = new MaterialPublishParams();
                // The publish screen is pre-filled with this fragment's match id and sport type.
                params1.setMatch(new MaterialPublishMatch(params.getMatchId(), params.getSportType()));

                MaterialPublishActivityNew.start(MaterialMatchNewFragment.this, params1);
            } else {
                MaterialAuthActivity.start(activity);
            }
        } else {
            NavigateToDetailUtil.toLogin(activity);
        }
    }

    /**
     * The inherited anchorUserId wins; params is the fallback, and null is returned when both are
     * empty.
     */
    private String resolveAnchorUserId() {
        if (!StringUtils.isNullOrEmpty(anchorUserId)) {
            return anchorUserId;
        } else {
            if (params != null) {
                if (!StringUtils.isNullOrEmpty(params.getAnchorUserId())) {
                    return params.getAnchorUserId();
                }
            }

            return null;
        }
    }
}

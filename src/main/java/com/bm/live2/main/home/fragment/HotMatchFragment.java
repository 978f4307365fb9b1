/*
 * Fetches a hot-match response over HTTP, flattens its groups into one list of HotMatchDataItem
 * rows, and shows them in a two-column grid with pull-to-refresh. The first load, a retry, a pull
 * and the error-page button all end in loadData, whose success callback hands the response to
 * fillItems. fillItems rewrites the shared items field, which the adapter was built over and which
 * the span lookup reads by position. Tapping a group header posts an integer type on LiveEventBus,
 * and tapping a match row opens either a live room or a match page. refreshLayout and adapter are
 * assigned in initView, and bindEvent, loadData and fillItems dereference them, so initView must
 * run first.
 */
package com.bm.live2.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bm.live2.baselib.data.live.data.entity.HotMatchEntity;
import com.bm.live2.baselib.data.live.data.entity.MatchLiveEntity;
import com.bm.live2.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.bm.live2.baselib.data.live.data.itemdata.JumpLinkItem;
import com.bm.live2.baselib.data.live.data.response.HotMatchResponse;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.HotMatchItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播界面热门比赛的显示
 */
public class HotMatchFragment extends BaseLiveFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HotMatchItemQuickAdapter adapter;
    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * Backing rows for the grid; each entry's position must match the adapter position, because
     * the span lookup indexes it directly.
     */
    private List<HotMatchDataItem> items=new ArrayList<>();


    @Override
    public void retryLoad() {
        super.retryLoad();
        // Shows the loading page before the request; both loadData callbacks hide it again.
        showPageLoading();
        loadData();
    }

    //通过后台返回的数据解析开放给用户的数据

    /**
     * 数据为空时清空列表,否则按分组重建列表
     */
    public  void fillItems(HotMatchResponse entity){
        // A null response clears the adapter's data directly and leaves the rest of the method
        // unrun.
        if(entity==null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return ;
        }
        // Rows are built in a separate list and swapped in only at the end, so a half-built list
        // is never visible to the adapter.
        List<HotMatchDataItem> newItems=new ArrayList<>();



        //添加主播推荐
        if(entity.recommendInfoList!=null && entity.recommendInfoList.size()>0 ){
            // The whole recommendation list goes into one row instead of one row per entry.
            HotMatchDataItem recommendTitle=new HotMatchDataItem(1, 2, entity.recommendInfoList);
            newItems.add(recommendTitle);
        }


        //添加直播中的比赛
        if(entity.matchLiveList!=null && entity.matchLiveList.size()>0 ){
            HotMatchDataItem title1=new HotMatchDataItem(2, 2, JumpLinkItem.createMatchLiveJump(new MyOnClickListener(1)));
            newItems.add(title1);
            // firstItemIndex is the position the group's first entry will take. For example, with
            // a recommendation row at 0 and this header at 1, it is 2, and every live-match row in
            // the group carries 2.
            int firstItemIndex=newItems.size();
            for(MatchLiveEntity data:entity.matchLiveList){
                newItems.add( new HotMatchDataItem(firstItemIndex, 3,1, data));
            }
        }

        //添加足球热门赛事
        if(entity.footballMatch!=null && entity.footballMatch.size()>0 ){
            HotMatchDataItem title1=new HotMatchDataItem(2, 2, JumpLinkItem.createFootballMatchJump(new MyOnClickListener(2)));
            newItems.add(title1);
            int firstItemIndex=newItems.size();
            for(HotMatchEntity data:entity.footballMatch){
                newItems.add(new HotMatchDataItem(firstItemIndex, 4,1,data));
            }
        }
        //添加篮球热门赛事
        if(entity.basketballMatch!=null && entity.basketballMatch.size()>0 ){
            HotMatchDataItem title1=new HotMatchDataItem(2, 2, JumpLinkItem.createBasketballMatchJump(new MyOnClickListener(3)));
            newItems.add(title1);
            int firstItemIndex=newItems.size();
            for(HotMatchEntity data:entity.basketballMatch){
                newItems.add(new HotMatchDataItem(firstItemIndex,4,1, data));
            }
        }
       //添加网球热门赛事
        if(entity.tennisMatch!=null && entity.tennisMatch.size()>0 ){
            HotMatchDataItem title1=new HotMatchDataItem(2, 2, JumpLinkItem.createTennisMatchJump(new MyOnClickListener(4)));
            newItems.add(title1);
            int firstItemIndex=newItems.size();
            for(HotMatchEntity data:entity.tennisMatch){
                newItems.add(new HotMatchDataItem(firstItemIndex,4,1, data));
            }
        }
        //添加棒球热门赛事
        if(entity.baseballMatch!=null && entity.baseballMatch.size()>0 ){
            HotMatchDataItem title1=new HotMatchDataItem(2, 2, JumpLinkItem.createBaseballMatchJump(new MyOnClickListener(5)));
            newItems.add(title1);
            int firstItemIndex=newItems.size();
            for(HotMatchEntity data:entity.baseballMatch){
                newItems.add(new HotMatchDataItem(firstItemIndex,4,1, data));
            }
        }

        // items is changed in place rather than reassigned, so the adapter and the span lookup
        // keep reading the same list.
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

    }

    /**
     * 点击标题后通过事件总线发送对应类型
     */
    class MyOnClickListener implements View.OnClickListener {

        /**
         * Value posted on the bus; the headers built in fillItems pass 1 to 5, one per group.
         */
        private int type;

        public MyOnClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Every header click goes to the same bus key; receivers tell the groups apart only by
            // the posted integer.
            LiveEventBus.get("KEY_LiveMainEvent").post(type);
        }
    }

    /**
     * ViewPager的适配器
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> views;
        private List<String> titles;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));

        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

    }




    @Override
    protected void bindEvent() {
        super.bindEvent();
        // 设置RefreshLayout刷新控件的监听事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads without the full-page loading view; the refresh spinner is
                // stopped in both callbacks.
                loadData();
            }
        });
        // The response comes back whole with no page parameter, so only pull-to-refresh is
        // enabled.
        refreshLayout.setEnableLoadMore(false);

        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button goes through initData, which shows the loading page before
                // reloading.
                initData();
            }
        });
    }



    public void loadData() {
        addDisposable(httpApi.getRoomsIndex(new LifecycleCallback<HotMatchResponse>(this.getActivity()) {
            @Override
            public void onSuccess(HotMatchResponse entity) {
                // Both callbacks stop the refresh spinner and hide the loading page first, so
                // neither stays visible whatever the result.
                refreshLayout.finishRefresh();
                hidePageLoading();
                // A null response shows the empty page and leaves the current rows untouched.
                if (entity==null) {
                    showPageEmpty("");
                } else {
                    fillItems(entity);
                    placeholderView.hide();
                }
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                // A failure clears the list, so stale rows never sit behind the error or empty
                // page.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // Error code 200 is shown as an empty page, not as an error page with a message.
                if(errorCode==200){
                    showPageEmpty("");
                }else {
                    showPageError(errorMsg);
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.k_r;
    }

    @Override
    protected void initData() {
        super.initData();
        showPageLoading();
        loadData();
    }

    @Override
    protected void initView(){
        super.initView();
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);

        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());

        //初始化主页内容的布局
        adapter=new HotMatchItemQuickAdapter(getContext(),items);
        // Two spans per line: an item whose getSpanSize returns 2 takes a full line, and one
        // returning 1 takes half a line.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                HotMatchDataItem item=items.get(i);
                return item.getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only positions after the first are handled, and only when the tapped view is
                // itemLayout.
                if(i>0 && view.getId()==R.id.itemLayout){
                    HotMatchDataItem item=(HotMatchDataItem)baseQuickAdapter.getItem(i);
                    if(item!=null && item.getData() instanceof MatchLiveEntity){
                        MatchLiveEntity matchLiveEntity=(MatchLiveEntity)item.getData();
                        // A live-match row opens the anchor's live room using its anchor id.
                        LiveParams liveParams = new LiveParams(matchLiveEntity.getAnchorId());
                        LiveLauncher.launch(getActivity(), liveParams);
                    }else if(item!=null && item.getData() instanceof HotMatchEntity){
                        HotMatchEntity hotMatchEntity=(HotMatchEntity)item.getData();
                        // getSportId must hold a decimal integer, because Integer.parseInt throws
                        // on anything else.
                        openMatch(hotMatchEntity.getMatchId(), Integer.parseInt(hotMatchEntity.getSportId()));
                    }
                }
            }
        });

    }
}

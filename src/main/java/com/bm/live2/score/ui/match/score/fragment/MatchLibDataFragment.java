/*
 * Shows a season's statistics table. Tabs are fetched first; then each tab pick, venue button or
 * season event asks the view model for that tab's rows. The view model's tabList and dataList
 * LiveData drive onTabsLoaded and onStatsLoaded, and the latter calls refreshList. refreshList
 * builds a header row from the selected tab's column names, turns the sorted column into a numeric
 * order per row, sorts, and gives one shared list to a left and a right RecyclerView that scroll
 * together. selectedTab and sortColumn are the state that every load and redraw reads, so tabList
 * must hold data before dataList is drawn.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibData;
import com.bm.live2.baselib.api.data.MatchLibDataTab;
import com.bm.live2.baselib.api.data.MatchLibDataTab2;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.DataTabIndicatorAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.bm.live2.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDataVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 比分馆 - 数据
 */

public class MatchLibDataFragment extends BaseRefreshIntervalFragment {
    private MatchLibDataVM viewModel;

    private RecyclerView tabRecycler;
    private PlaceholderView placeholderView;
    private LinearLayout contentLayout;

    private String seasonId;     //赛季id

    /**
     * Display names of the loaded tabs, rebuilt in onTabsLoaded in the same order as tabList, so a
     * position here is also an index into tabList's data.
     */
    private List<String> tabNames = new ArrayList<>();

    /**
     * Two views of the same row list; rows stay aligned because both adapters get the identical
     * list and each list's scroll is mirrored onto the other.
     */
    RecyclerView leftRecycler, rightRecycler;
    MatchDataLeftAdapter leftAdapter;
    MatchDataRightAdapter rightAdapter;

    private Button allButton, hostButton, awayButton;        //全场，主场，客场

    private ImageView animationView;
    private LinearLayout zhugeLayout;

    LifecycleHandler lifecycleHandler = new LifecycleHandler(this);

    /**
     * Builds a fresh indicator adapter each time tabs arrive, with the first entry preselected, so
     * the list must not be empty or get(0) throws. A tap marks the tab, stores its position in
     * selectedTab and reloads, and loadData also resets the sort to column 0.
     */
    private void setupTabIndicator(List<String> list) {
        List<DataTabIndicatorAdapter.IndicatorBean> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(new DataTabIndicatorAdapter.IndicatorBean(list.get(i), false));
        }
        datas.get(0).isSelect = true;

        DataTabIndicatorAdapter tabAdapter = new DataTabIndicatorAdapter();
        tabRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setNewData(datas);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VibratorManager.INSTANCE.vibrate();

                ((DataTabIndicatorAdapter) adapter).select(position);
                selectedTab = position;
                loadData("");
            }
        });
    }

    /**
     * Index of the current tab, shared by the tab list, the request sent in loadData, the remark
     * text and refreshList's column names.
     */
    int selectedTab = 0;
    /**
     * Index of the column whose values order the rows; it points into both the tab's column names
     * and each row's total list.
     */
    int sortColumn = 0;

    /**
     * Rebuilds tab names from the result, moves back to the first tab so indicator, request and
     * header agree, then starts the first data load.
     */
    private void onTabsLoaded(LiveDataResult<List<MatchLibDataTab>> result) {
        hideDialogLoading();
        tabNames.clear();
        for (int i = 0; i < result.getData().size(); i++) {
            MatchLibDataTab tabData = result.getData().get(i);
            tabNames.add(result.getData().get(i).getStatName());
        }
        selectedTab = 0;
        setupTabIndicator(tabNames);
        loadData("");

    }

    /**
     * New rows are always drawn with state 2, so a fresh load shows column 0 in descending order,
     * because loadData has already reset sortColumn.
     */
    private void onStatsLoaded(LiveDataResult<List<MatchLibData>> result) {
        hideDialogLoading();
        refreshList(2);
    }

    /**
     * Callback from the right adapter: the second argument becomes the sorted column and the first
     * the sort state handed to refreshList, where 2 means descending, 3 ascending and any other
     * value keeps the current order. The null return only fills the callback's Integer result.
     */
    private Integer onSortChanged(MatchLibDataFragment fragment,Integer oldState,Integer newState) {
        fragment.sortColumn = newState;
        refreshList(oldState);
        return null;
    }

    /**
     * Puts larger order values first; explicit -1/1/0 avoids float subtraction, and since
     * Collections.sort is stable, rows with equal orders keep their previous relative order.
     */
    private static int compareOrderDesc(MatchLibData data1,MatchLibData data2) {
        // 自定义排序逻辑
        if (data1.getOrder() > data2.getOrder()) {
            return -1;
        } else if (data1.getOrder() < data2.getOrder()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Mirror of compareOrderDesc, putting smaller order values first.
     */
    private static int compareOrderAsc(MatchLibData data1,MatchLibData data2) {
        // 自定义排序逻辑
        if (data1.getOrder() > data2.getOrder()) {
            return 1;
        } else if (data1.getOrder() < data2.getOrder()) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * Stores the sport type in the arguments under the key MATCH_LIB_SPORT_TYPE.
     */
    public static Fragment newInstance(int sportType) {
        Fragment fragment = new MatchLibDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The same button matches either the football or the basketball code for its venue, so callers
     * may pass either sport's enum. Each button is marked selected with white text, or unselected
     * with grey text.
     */
    private void selectButton(int type) {
        allButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code);
        allButton.setTextColor(
                (type == MatchEnum.MATCH_FOOTBALL_ALL.code || type == MatchEnum.MATCH_BASKETBALL_ALL.code)
                        ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        hostButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code);
        hostButton.setTextColor(
                (type == MatchEnum.MATCH_FOOTBALL_HOST.code || type == MatchEnum.MATCH_BASKETBALL_HOST.code)
                        ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        awayButton.setSelected(type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        awayButton.setTextColor(
                (type == MatchEnum.MATCH_FOOTBALL_AWAY.code || type == MatchEnum.MATCH_BASKETBALL_AWAY.code)
                        ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {

        //左侧
        leftRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Hides the overlay layout while a finger drags the list and shows it again on
                // release; returning false leaves the touch to the RecyclerView so scrolling still
                // works.
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        zhugeLayout.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        zhugeLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });

        //右侧
        rightRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        zhugeLayout.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        zhugeLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });

        // Retry repeats the whole startup path, reloading tabs and remark data, not only the
        // current tab's rows.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                initData();
            }
        });

        allButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();

                // The second argument picks the venue, 1 for all, 2 for home and 3 for away, and
                // must be set before loadData so the request uses it.
                viewModel.setSeason(seasonId, 1);
                selectButton(MatchEnum.MATCH_FOOTBALL_ALL.code);
                loadData("");
            }
        });
        hostButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();

                viewModel.setSeason(seasonId, 2);
                selectButton(MatchEnum.MATCH_FOOTBALL_HOST.code);
                loadData("");
            }
        });
        awayButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                VibratorManager.INSTANCE.vibrate();

                viewModel.setSeason(seasonId, 3);
                selectButton(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                loadData("");
            }
        });

        // A season picked elsewhere reloads this page. The tab name is passed so loadData shows
        // the loading dialog only when it equals the name 数据, or when it is empty.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发","收到消息12");
                if (matchLibSeason != null && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                    seasonId = matchLibSeason.getSeasonId();
                    viewModel.setSeasonId(seasonId);
                    loadData(matchLibSeason.getTabName());
                }
            }
        });
    }

    /**
     * Resets the sort to column 0 before each request. The id sent is selectedTab plus 3, e.g. the
     * first tab requests 3 and the third tab requests 5. The remark is written at once, so it may
     * use the current time if rankExtend has not arrived yet.
     */
    void loadData(String tab){
        sortColumn = 0;
        if(!TextUtils.isEmpty(tab)){
            if("数据".equals(tab)){
                showDialogLoading();
            }
        }else{
            showDialogLoading();
        }
        viewModel.loadData(selectedTab+1+2);
        String remark = buildRemarkText(selectedTab);
        ((TextView)findView(R.id.remark)).setText(remark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_iq;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {

        // Taking the season from the host activity is needed only when hosted by
        // MatchLibDetailActivity; otherwise the season comes only from the season event. Venue 1
        // and the All button are the default.
        if(getActivity() != null && getActivity() instanceof MatchLibDetailActivity){
            seasonId = ((MatchLibDetailActivity)getActivity()).getSeasonId();
            viewModel.setSeason(seasonId, 1);
            selectButton(MatchEnum.MATCH_FOOTBALL_ALL.code);
        }

        showDialogLoading();
        // The tabs request must finish before any row load, since refreshList reads tabList's data
        // for the header.
        viewModel.loadTabs(1);

        //加载备注文本
        viewModel.loadRankExtend();

    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDataVM.class);
        viewModel.tabList.observe(this, result -> onTabsLoaded(result));
        viewModel.dataList.observe(this, result -> onStatsLoaded(result));
    }

    @Override
    protected void initView() {
        tabRecycler = findViewById(R.id.x_tab_match_data);
        placeholderView = findViewById(R.id.placeholder);
        contentLayout = findViewById(R.id.contentView);
        allButton = findViewById(R.id.btn_all);
        allButton.setSelected(true);
        allButton.setTextColor(Color.parseColor("#ffffff"));
        hostButton = findViewById(R.id.btn_host_place);
        awayButton = findViewById(R.id.btn_away_place);


        leftRecycler = ((RecyclerView) findView(R.id.rv_dataLeft));
        rightRecycler = ((RecyclerView) findView(R.id.rv_dataRight));
        leftAdapter = new MatchDataLeftAdapter();
        leftRecycler.setAdapter(leftAdapter);
        animationView = ((ImageView) findView(R.id.iv_animation_view));
        // The adapter reports header taps through this lambda, which re-sorts and redraws both
        // lists.
        rightAdapter = new MatchDataRightAdapter((oldState,newState)->{
            return onSortChanged(this,oldState,newState);
        });
        rightRecycler.setAdapter(rightAdapter);
        leftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a list the user is scrolling (state not idle) forwards its delta. The other
                // list moves by scrollBy without leaving the idle state, so the delta is not sent
                // back in a loop.
                if(leftRecycler.getScrollState() != 0){
                    rightRecycler.scrollBy(dx,dy);
                }
            }
        });
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if(rightRecycler.getScrollState() != 0){
                    leftRecycler.scrollBy(dx,dy);
                }
            }
        });

        zhugeLayout = (LinearLayout)findView(R.id.liner_zhuge);

    }

    @Override
    public boolean enableLazyData() {

        return true;

    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Picks a bottom text by tab index and appends a timestamp: the data update time from
     * rankExtend when present, otherwise the current time. With riskFlag (default true) tabs 0–4
     * map to words 03–07; without it tabs 0–6 map to words 01–07. E.g. riskFlag true and tab 1
     * gives BottomWord04 plus the date. Any other index returns an empty string.
     */
    String buildRemarkText(int type){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(new Date());
        if(viewModel.rankExtend.getValue() != null && viewModel.rankExtend.getValue().getData() != null){
            dateStr = simpleDateFormat.format(new Date(viewModel.rankExtend.getValue().getData().getDataUpdateTime()));
        }
        if(SpUtil.getBooleanOrDefault("riskFlag", true)){
            if (type == 0) {
                return StringChartEncrypt.BottomWord03 + dateStr;
            } else if (type == 1) {
                return StringChartEncrypt.BottomWord04 + dateStr;
            } else if (type == 2) {
                return StringChartEncrypt.BottomWord05 + dateStr;
            } else if (type == 3) {
                return StringChartEncrypt.BottomWord06 + dateStr;
            } else if (type == 4) {
                return StringChartEncrypt.BottomWord07 + dateStr;
            }
        }else{
            if (type == 0) {
                return StringChartEncrypt.BottomWord01 + dateStr;
            } else if (type == 1) {
                return StringChartEncrypt.BottomWord02 + dateStr;
            } else if (type == 2) {
                return StringChartEncrypt.BottomWord03 + dateStr;
            } else if (type == 3) {
                return StringChartEncrypt.BottomWord04 + dateStr;
            } else if (type == 4) {
                return StringChartEncrypt.BottomWord05 + dateStr;
            } else if (type == 5) {
                return StringChartEncrypt.BottomWord06 + dateStr;
            } else if (type == 6) {
                return StringChartEncrypt.BottomWord07 + dateStr;
            }
        }

        return "";
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view tag marks that the hint has played, so it runs on the first resume of this view
        // only. After one second it slides 300 px right over two seconds and repeats twice, three
        // runs in all.
        if(animationView != null && animationView.getTag() == null){
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.setTag("1");
                    ObjectAnimator animator = ObjectAnimator.ofFloat(animationView,"translationX",0f,300f);
                    animator.setDuration(2000);
                    animator.setRepeatCount(2);
                    animator.start();
                }
            },1000);
        }
    }

    /**
     * Reads both LiveData values, so both must be loaded. The remark is hidden when either list is
     * empty, and the animation hint appears only when the selected tab has more than five columns.
     */
    void refreshList(int state){
        List<MatchLibData> data = viewModel.dataList.getValue().getData();
        List<MatchLibDataTab> tab = viewModel.tabList.getValue().getData();
        if(data.size() == 0 || tab.size() == 0){
            findView(R.id.remark).setVisibility(View.GONE);
        }else{
            findView(R.id.remark).setVisibility(View.VISIBLE);
        }

        if(tab.get(selectedTab).getColumnName().size() > 5){
            animationView.setVisibility(View.VISIBLE);
        }else{
            animationView.setVisibility(View.INVISIBLE);
        }

        // The first entry is a header row (item type 1) whose list carries one entry per column
        // name; only the sorted column gets the passed state, and the others get state 1.
        List<MatchLibData> leftData = new LinkedList<>();
        MatchLibData temp = new MatchLibData();
        temp.setItemType(1);
        List<MatchLibDataTab2> tempList = new LinkedList<>();

        //处理表头数据
        for (int i = 0; i<tab.get(selectedTab).getColumnName().size(); i++){
            MatchLibDataTab2 bean = new MatchLibDataTab2();
            bean.setStatName(tab.get(selectedTab).getColumnName().get(i));
            if(sortColumn == i){
                bean.setState(state);
            }else{
                bean.setState(1);
            }
            tempList.add(bean);
        }
        temp.setList(tempList);
        // Rows are changed in place, so the LiveData's own list is marked, reordered and keeps
        // these values for the next redraw. Each row's order comes from the sorted column: "3:1"
        // gives 3+1 = 4.0, "12.5" gives 12.5, and an empty value or "-" gives -0 and is rewritten
        // as "-". A parse error or a missing column index is caught and also gives -0.
        for (int i = 0; i < data.size(); i++) {
            try {
                data.get(i).setItemType(2);
                String oValue = data.get(i).getTotal().get(sortColumn);
                if(!TextUtils.isEmpty(oValue) && !oValue.equals("-")){
                    if(oValue.contains(":")){
                        float oor = Float.parseFloat(oValue.split(":")[0])
                                + Float.parseFloat(oValue.split(":")[1]);
                        data.get(i).setOrder(oor);
                    }else{
                        data.get(i).setOrder(Float.parseFloat(oValue));
                    }
                }else{
                    data.get(i).setOrder(-0f);
                    data.get(i).getTotal().set(sortColumn,"-");
                }
            } catch (Exception e) {
                data.get(i).setOrder(-0f);
                e.printStackTrace();
            }

        }
        if(state == 2){
            Collections.sort(data,(data1,data2)-> compareOrderDesc(data1, data2));
        }else if(state == 3){
            Collections.sort(data,(data1,data2)-> compareOrderAsc(data1, data2));
        }

        // Header then rows; with no rows the list holds only the header, so a size below 2 means
        // the empty page is shown.
        leftData.add(temp);
        leftData.addAll(data);
        leftAdapter.setNewData(leftData);
        rightAdapter.setNewData(leftData);
        if (leftData.size() < 2) {
            showPageEmpty("暂无数据");
        } else {
            hidePage();
        }
    }
}

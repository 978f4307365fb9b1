/*
 * Shows a ranking list with two tabs, one built from player rank entries and one from FIFA or club
 * rank entries, all held by a view model. Loading starts in initData, and again on every season
 * selection posted on the event bus, by calling loadExtend. The extend observer then names the
 * country tab and requests both rank lists. Each rank observer calls refreshList, which turns the
 * entries of the active tab into adapter rows: an indicator header, sorted data rows and a footer.
 * The sort state (column and direction) is shared by the tab clicks, the adapter's header callback
 * and sortRankModels.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibRankData;
import com.bm.live2.baselib.api.data.MatchLibRankDataModel;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibRankVM;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * refreshList rebuilds every row from scratch, so selectedTab, statusIndex and statusValue are the
 * only display state carried between renders.
 */
public class MatchLibRankFragment extends BaseRefreshIntervalFragment {
    RecyclerView recyclerView;
    PlaceholderView placeholderView;
    TextView countryTab;
    TextView playerTab;
    MatchLibRankAdapter adapter;
    MatchLibRankVM viewModel;
    private int sportType;
    private String seasonId;
    /**
     * Only 1 and 2 are ever assigned, by the two tab click handlers.
     */
    private int selectedTab = 1;//1是球员，2是排名
    private LinearLayout headerLayout;
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_ih;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.mList);
        countryTab = (TextView) findView(R.id.tvCountry);
        playerTab = (TextView) findView(R.id.tvPlayer);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        headerLayout = (LinearLayout)findView(R.id.layoutHeader);
        if(getArguments() != null){
            // Falls back to the value set by newInstance when the key is missing.
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE", sportType);
        }
        // The adapter reports a header tap as (value, index). The first argument becomes
        // statusValue and the second statusIndex, and then the list is rebuilt with the new sort.
        adapter= new MatchLibRankAdapter(null, 2, new Function2<Integer, Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer, Integer integer2) {
                statusIndex = integer2;
                statusValue = integer;
                refreshList();
                return null;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // viewModel is used here, so initVM must have run before initView or this throws a
        // NullPointerException.
        viewModel.extend.observe(this, this::onInfoChanged);
        viewModel.fifaRanks.observe(this, this::onFifaRankChanged);
        viewModel.playerRanks.observe(this, this::onPlayerRankChanged);
    }
    @Override
    protected void processClick(View v) {

    }
    @Override
    protected void initData() {
        // Takes the first season from the host activity only when it is a MatchLibDetailActivity;
        // otherwise no season is set before the first load.
        if(getActivity() != null && getActivity() instanceof MatchLibDetailActivity){
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            viewModel.setEncodedSeasonId(seasonId);
        }
        // Each season picked elsewhere reloads the extend data, which through onInfoChanged
        // reloads both rank lists. Selections without a season id are dropped.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                if(matchLibSeason == null || TextUtils.isEmpty(matchLibSeason.getSeasonId()))return;
                seasonId = matchLibSeason.getSeasonId();
                viewModel.setSeasonId(seasonId);
                // The full-page loading view is shown only when the selection carries this tab
                // name; other selections reload without it.
                if("资料".equals(matchLibSeason.getTabName())){
                    showPageLoading();
                }
                viewModel.loadExtend();
            }
        });
        requestData();
    }

    @Override
    public void initVM() {
        viewModel = new MatchLibRankVM(getActivity().getApplication());
    }

    void requestData(){
        showPageLoading();
        viewModel.loadExtend();
    }

    /**
     * The result argument is not read, because refreshList takes both lists from the view model.
     * refreshList builds rows only while both flag getters return true; this callback sets one
     * flag and onPlayerRankChanged sets the other.
     */
    private void onFifaRankChanged(LiveDataResult<List<MatchLibRankData.FifaRank>> result) {
        hidePageLoading();
        viewModel.setEnabledFlag(true);
        refreshList();

    }

    private void onPlayerRankChanged(LiveDataResult<List<MatchLibRankData.PlayerRank>> result) {
        hidePageLoading();
        viewModel.setVisibleFlag(true);
        refreshList();
    }
    /**
     * data按照order字段倒序排列
     */
    private static int compareOrderDesc(MatchLibRankDataModel data1,MatchLibRankDataModel data2) {
        if (data1.getOrder() > data2.getOrder()) {
            return -1;
        }
        else if(data1.getOrder() < data2.getOrder()) {
            return 1;
        }
        else {
            return 0;
        }
    }
    /**
     * This is the mirror of compareOrderDesc, with the smaller order first. Equal orders return 0,
     * and because Collections.sort is stable, tied rows keep their input order.
     */
    private static int compareOrderAsc(MatchLibRankDataModel data1,MatchLibRankDataModel data2) {
        if (data1.getOrder() > data2.getOrder()) {
            return 1;
        }
        else if(data1.getOrder() < data2.getOrder()) {
            return -1;
        }
        else {
            return 0;
        }
    }

    void refreshList(){
        // The adapter is cleared first, so every early return below leaves nothing on screen. The
        // same list is filled and handed over again at the end.
        List<MatchLibRankDataModel> datas =  new LinkedList<>();
        adapter.setNewData(datas);
        if(!viewModel.getEnabledFlag() || !viewModel.getVisibleFlag()){
            return;
        }
        List<MatchLibRankData.PlayerRank> plist =  viewModel.playerRanks.getData();
        List<MatchLibRankData.FifaRank> flist = viewModel.fifaRanks.getData();
        // A rank list that has not loaded yet counts as empty.
        if(plist == null)plist = new ArrayList<>();
        if(flist == null)flist =  new ArrayList<>();
        if(plist.size() == 0 && flist.size() == 0) {
            headerLayout.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        }
        // The tab header appears only when both tabs have data to switch between.
        if(plist.size() > 0 && flist.size() >0){
            headerLayout.setVisibility(View.VISIBLE);
        }else{
            headerLayout.setVisibility(View.GONE);
        }
        // Exactly one of the three blocks below runs, because selectedTab is 1 or 2 and at least
        // one list is non-empty. Tab 1 shows players, or the country list when there are no
        // players; tab 2 shows the country list, or players when it is empty. For example,
        // selectedTab 2 with an empty flist and five players lands in this block.
        if((selectedTab == 1 || flist.size() == 0) && plist.size() > 0){
            playerTab.setSelected(true);
            countryTab.setSelected(false);
            // Row type 1 is the player header. It carries the current sort column and direction so
            // the adapter can mark them.
            MatchLibRankDataModel indicator = new MatchLibRankDataModel();
            indicator.setItemType(1);
            indicator.setStatausIndex(statusIndex);
            indicator.setStatausValue(statusValue);
            datas.add(indicator);
            List<MatchLibRankDataModel> sub =  new LinkedList<>();
            for (int i = 0; i < plist.size(); i++) {
                MatchLibRankDataModel item = new MatchLibRankDataModel();
                item.setIndex(plist.get(i).rank);
                item.setTeamId(plist.get(i).teamId);
                item.setLogo(plist.get(i).teamLogo);
                item.setName(plist.get(i).teamName);
                item.setValue1(plist.get(i).playerNum + "");
                // Values keep their unit suffix: 12.5 with "m€" gives "12.5m€", which
                // sortRankModels parses back into a number for ordering.
                item.setValue2(plist.get(i).totalValue + "" + plist.get(i).totalValueUnit);
                item.setValue3(plist.get(i).avgValue + "" + plist.get(i).avgValueUnit);
                // Type 3 is a data row in both tabs. The rank set above is later overwritten by
                // sortRankModels with the row's new position.
                item.setItemType(3);
                item.setSportId(sportType);
                sub.add(item);
            }
            datas.addAll(sortRankModels(sub));
            // Type 4 is the footer; the player footer always uses page index 1.
            MatchLibRankDataModel bottom = new MatchLibRankDataModel();
            bottom.setItemType(4);
            bottom.setPageIndex(1);
            datas.add(bottom);
        }
        if((selectedTab == 2 && flist.size() > 0))
        {
            countryTab.setSelected(true);
            playerTab.setSelected(false);
            MatchLibRankDataModel indicator = new MatchLibRankDataModel();
            indicator.setItemType(2);
            indicator.setStatausIndex(statusIndex);
            indicator.setStatausValue(statusValue);
            datas.add(indicator);
            List<MatchLibRankDataModel> sub =  new LinkedList<>();
            for (int i = 0; i < flist.size(); i++) {
                MatchLibRankDataModel item = new MatchLibRankDataModel();
                item.setIndex(flist.get(i).rank);
                item.setTeamId(flist.get(i).teamId);
                item.setLogo(flist.get(i).teamLogo);
                item.setName(flist.get(i).teamName);
                item.setValue1(flist.get(i).point + "");
                item.setValue2(flist.get(i).prePoint + "");
                item.setValue3(flist.get(i).rankChange + "");
                // The sign of rankChange picks the colour: positive, negative and zero each map to
                // their own colour resource.
                if(flist.get(i).rankChange > 0){
                    item.setValue3Color(R.color.color_ff6060);
                }else if(flist.get(i).rankChange < 0){
                    item.setValue3Color(R.color.color_16a854);
                }else if(flist.get(i).rankChange == 0){
                    item.setValue3Color(R.color.color_666666);
                }
                // Unlike player rows, country rows set no sport id.
                item.setItemType(3);
                sub.add(item);
            }
            datas.addAll(sortRankModels(sub));
            MatchLibRankDataModel bottom = new MatchLibRankDataModel();
            bottom.setItemType(4);
            // The footer takes the isCountry flag from the extend data, which onInfoChanged found
            // non-null before it requested the ranks.
            bottom.setIsCountry(viewModel.extend.getData().getIsCountry());
            bottom.setPageIndex(selectedTab);
            datas.add(bottom);
        }
        // Tab 1 is chosen but there is no player data, so the country list is built the same way
        // as above. pageIndex here is selectedTab, which is 1, even though country rows are shown.
        if(selectedTab == 1 && plist.size() == 0 && flist.size() > 0)
        {
            countryTab.setSelected(true);
            playerTab.setSelected(false);
            MatchLibRankDataModel indicator =  new MatchLibRankDataModel();
            indicator.setItemType(2);
            indicator.setStatausIndex(statusIndex);
            indicator.setStatausValue(statusValue);
            datas.add(indicator);
            List<MatchLibRankDataModel> sub =  new LinkedList<>();
            for (int i = 0; i < flist.size(); i++) {
                MatchLibRankDataModel item =  new MatchLibRankDataModel();
                item.setIndex(flist.get(i).rank);
                item.setTeamId(flist.get(i).teamId);
                item.setLogo(flist.get(i).teamLogo);
                item.setName(flist.get(i).teamName);
                item.setValue1(flist.get(i).point + "");
                item.setValue2(flist.get(i).prePoint + "");
                item.setValue3(flist.get(i).rankChange + "");
                if(flist.get(i).rankChange > 0){
                    item.setValue3Color(R.color.color_ff6060);
                }else if(flist.get(i).rankChange < 0){
                    item.setValue3Color(R.color.color_16a854);
                }else if(flist.get(i).rankChange == 0){
                    item.setValue3Color(R.color.color_666666);
                }
                item.setItemType(3);
                sub.add(item);
            }
            datas.addAll(sortRankModels(sub));
            MatchLibRankDataModel bottom =  new MatchLibRankDataModel();
            bottom.setItemType(4);
            bottom.setIsCountry(viewModel.extend.getData().getIsCountry());
            bottom.setPageIndex(selectedTab);
            datas.add(bottom);
        }
        adapter.setNewData(datas);

    }

    /**
     * sportType is stored on the instance and also put in the arguments. initView reads it back
     * from the arguments, which survive the fragment being recreated.
     */
    public static Fragment newInstance(int sportType) {
        Bundle bundle =  new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibRankFragment ret = new MatchLibRankFragment();
        ret.sportType = sportType;
        ret.setArguments(bundle);
        return ret;
    }
    private void onInfoChanged(LiveDataResult result) {
        // With no extend data, neither rank list is requested, so the page stays empty.
        if(viewModel.extend.getData() == null){
            hidePageLoading();
            showPageEmpty("暂无数据");
            return;
        }
        // isCountry 1 labels the second tab as the national-team ranking and any other value as
        // the club ranking; the adapter gets the same label.
        if(viewModel.extend.getData().getIsCountry() == 1){
            countryTab.setText("FIFA国家队排名");
            adapter.setRankingName("FIFA国家队排名");
        }else{
            countryTab.setText("世界俱乐部排名");
            adapter.setRankingName("世界俱乐部排名");
        }
        // Both lists are requested together, and each reply triggers refreshList through its
        // observer.
        viewModel.loadPlayerRanks();
        viewModel.loadFifaRanks();
    }
    /**
     * The starting sort is the second column, descending. Tab clicks reset it to column 0,
     * descending; the adapter header callback can set any pair.
     */
    int statusIndex = 1;//0 1 2分别为第一列、第二列、第三列
    int statusValue = 2;//1不排序，2 降序，3升序

    /**
     * Computes a numeric order for each row from the column chosen by statusIndex, sorts the list
     * in place by statusValue, then numbers the rows 1..n. The same list object is returned.
     */
    List<MatchLibRankDataModel> sortRankModels(List<MatchLibRankDataModel> list){
        for (int i = 0; i < list.size(); i++) {
            try {
                String v = "";
                if(statusIndex == 0){
                    v = list.get(i).getValue1();//第一列
                }
                if(statusIndex == 1){
                    v = list.get(i).getValue2();//第二列
                }
                if(statusIndex == 2){
                    v = list.get(i).getValue3();//第三列
                }
                // Rules are checked in this order. "a:b" sums both parts, so "3:1" gives 4. "b€"
                // is multiplied by 1000, so "1.2b€" gives 1200. "m€" is used as is, so "45m€"
                // gives 45. Any other "€" is divided by 1000, so "800€" gives 0.8. Anything else
                // is parsed as a plain float, which puts all money values on one scale.
                if(!TextUtils.isEmpty(v) && !v.equals("-")){
                    if(v.contains(":")){
                        list.get(i).setOrder(Float.parseFloat(v.split(":")[0]) + Float.parseFloat(v.split(":")[1]));
                    }else if(v.contains("b€")){
                        list.get(i).setOrder(Float.parseFloat(v.replace("b€",""))*1000);
                    }else if(v.contains("m€")){
                        list.get(i).setOrder(Float.parseFloat(v.replace("m€","")));
                    }else if(v.contains("€")){
                        list.get(i).setOrder(Float.parseFloat(v.replace("€",""))/1000);
                    }else{
                        list.get(i).setOrder(Float.parseFloat(v));
                    }
                }else{
                    // Empty or "-" cells get order -0.0, and their text is normalised to "-".
                    list.get(i).setOrder(-0.0f);
                    if(statusIndex == 0){
                        list.get(i).setValue1("-");//第一列
                    }
                    if(statusIndex == 1){
                        list.get(i).setValue2("-");//第二列
                    }
                    if(statusIndex == 2){
                        list.get(i).setValue3("-");//第三列
                    }
                }

            } catch (Exception e) {
                // A cell that fails to parse is logged and keeps whatever order it had; the loop
                // continues with the next row.
                e.printStackTrace();
            }

        }
        // A statusValue of 1 or any other value leaves the rows in input order, and only the
        // renumbering below applies.
        if(statusValue == 2){//降序
            Collections.sort(list, (o1, o2) -> MatchLibRankFragment.compareOrderDesc(o1,o2));
        }else if(statusValue == 3){//升序
            Collections.sort(list, (o1, o2) -> MatchLibRankFragment.compareOrderAsc(o1,o2));
        }
        // Renumbering replaces the rank from the data, so after an ascending sort the row with the
        // smallest value is shown as 1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIndex(i + 1);
        }
        return list;
    }
    /**
     * Switches to the country tab and resets sorting to the first column, descending, before
     * rebuilding.
     */
    private void onCountryTabClick(View view) {
        VibratorManager.instance.vibrate();

        // The selected tab gets drawable s_6 with white text and the other gets s_5 with a second
        // text colour. Both are looked up through the skin resources, so the current skin applies.
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
        countryTab.setTextColor(Color.parseColor("#ffffff"));
        playerTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        playerTab.setTextColor(Color.parseColor("#959db0"));
        selectedTab = 2;
        statusIndex = 0;
        statusValue = 2;
        refreshList();

    }

    /**
     * Switches to the player tab with the same sort reset as the country tab.
     */
    private void onPlayerTabClick(View view) {
        VibratorManager.instance.vibrate();

        playerTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
        playerTab.setTextColor(Color.parseColor("#ffffff"));
        countryTab.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        countryTab.setTextColor(Color.parseColor("#959db0"));
        selectedTab = 1;
        statusIndex = 0;
        statusValue = 2;
        refreshList();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void bindEvent() {
        // Clicks are wired here, because processClick does nothing.
        countryTab.setOnClickListener((view)->onCountryTabClick(view));
        playerTab.setOnClickListener((view)->onPlayerTabClick(view));

    }
    @Override
    public boolean enableLazyData() {
        return true;
    }
}

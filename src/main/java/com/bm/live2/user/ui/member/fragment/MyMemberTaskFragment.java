/*
 * Shows a member's tasks: tabs for each category of unfinished tasks, the list for the selected
 * tab, and a short list of completed tasks. initData fires two view-model loads. The unDoneTasks
 * observer puts the categories into integralTaskMap in a fixed order, builds one tab per non-null
 * category, and shows the first tab's list. Tab clicks look the chosen label up in the same map to
 * swap the list. The doneTasks observer fills the completed list and hides the page loader. The
 * changeTask argument, read in initView, makes a result open on the second tab.
 */
package com.bm.live2.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.api.BasketRankingTabAdapter;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.TabSelector;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.FragmentMyMemberTaskBinding;
import com.bm.live2.user.ui.member.adapter.DoneTaskAdapter;
import com.bm.live2.user.ui.member.adapter.UnDoTaskAdapter;
import com.bm.live2.user.ui.member.bean.MemberDoneTaskBean;
import com.bm.live2.user.ui.member.bean.MemberUnDoneTaskBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: MyMemberTaskFragment
 * @Description: 用户---会员---任务---页面
 */
public class MyMemberTaskFragment extends BaseRefreshIntervalFragment {
    private FragmentMyMemberTaskBinding binding;
    private UnDoTaskAdapter unDoTaskAdapter;
    private DoneTaskAdapter doneTaskAdapter;
    private MemberVM viewModel;
    /**
     * Holds the tab beans. It is rebuilt from integralTaskMap on each unfinished-task result and
     * reused as the selector's adapter.
     */
    private BasketRankingTabAdapter tabAdapter;
    /**
     * Updated on each tab click with the clicked position.
     */
    private int selectedTab = 0;
    /**
     * Taken from the "chage_task" argument. When true, each unfinished-task result moves the
     * selector to index 1.
     */
    private boolean changeTask;
    /**
     * A LinkedHashMap keeps insertion order, so the tabs appear in the order the observer puts the
     * categories in.
     */
    LinkedHashMap<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> integralTaskMap = new LinkedHashMap<>();
    /**
     * Reset at each buildTabs call and set once the first non-null category is shown, so each
     * result shows the list of its own first tab.
     */
    private boolean firstLoaded = false;

    /**
     * Each null category is skipped, but an empty list still gets a tab. For example, if 新手任务 is
     * null and 每日任务 holds tasks, 每日任务 becomes tab 0, gets selected, and its tasks are shown.
     */
    private List<BasketRankingTabAdapter.TabBean> buildTabs() {
        List<BasketRankingTabAdapter.TabBean> tabs = new ArrayList<>();
        firstLoaded = false;
        for (Map.Entry<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> entry : integralTaskMap.entrySet()) {
            if (entry.getValue() != null) {
                tabs.add(new BasketRankingTabAdapter.TabBean(entry.getKey(), false));
                if (!firstLoaded) {
                    unDoTaskAdapter.setNewData(entry.getValue());
                    firstLoaded = true;
                }
            }
        }
        if (tabs.size() > 0) {
            tabs.get(0).selected = true;
        }
        return tabs;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static MyMemberTaskFragment newInstance(boolean changeTask) {
        Bundle args = new Bundle();
        // The key must match the one initView reads, spelling included.
        args.putBoolean("chage_task", changeTask);
        MyMemberTaskFragment fragment = new MyMemberTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        viewModel.unDoneTasks.observe(this, new Observer<LiveDataResult<MemberUnDoneTaskBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberUnDoneTaskBean> result) {
                try {
                    MemberUnDoneTaskBean undoBean = result.getData();
                    if (undoBean != null) {
                        // Cleared first so categories from an earlier result do not linger among
                        // the new ones.
                        integralTaskMap.clear();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> dailyTasks = undoBean.getDailyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> newTasks = undoBean.getFirstTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> weeklyTasks = undoBean.getWeeklyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> oneTimeTask = undoBean.getTimesTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> monthlyTask = undoBean.getOnthlyTaskDetailList();
                        // These put calls set the tab order. The key 日常任务 holds the list from
                        // getTimesTaskDetailList.
                        integralTaskMap.put("新手任务", newTasks);
                        integralTaskMap.put("每日任务", dailyTasks);
                        integralTaskMap.put("每周任务", weeklyTasks);
                        integralTaskMap.put("每月任务", monthlyTask);
                        integralTaskMap.put("日常任务", oneTimeTask);
                        // setData comes before setAdapter, so the selector gets the adapter
                        // already filled with the new tabs.
                        tabAdapter.setData(buildTabs());
                        binding.tabSelector.setAdapter(tabAdapter);
                        if (changeTask) {
                            // Index 1 is a position among the built tabs, not a fixed category. If
                            // the 新手任务 list is null, index 1 is 每周任务.
                            binding.tabSelector.setSelectItem(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> result) {
                // Only this observer hides the page loader that initData shows. It does so whether
                // the result holds data or not.
                hidePageLoading();
                try {
                    List<MemberDoneTaskBean> doneTaskBeans = result.getData();
                    List<MemberDoneTaskBean> currentDoneTaskBeans = new ArrayList<>();
                    if (doneTaskBeans != null && doneTaskBeans.size() > 0) {
                        // Show at most three completed tasks
                        if (doneTaskBeans.size() > 3) {
                            currentDoneTaskBeans.clear();
                            // With five completed tasks, the first three are kept. subList returns
                            // a view backed by the fetched list.
                            doneTaskBeans = doneTaskBeans.subList(0, 3);
                        } else {
                            currentDoneTaskBeans.clear();
                        }
                        doneTaskAdapter.setNewData(doneTaskBeans);
                    } else {
                        // The empty page is shown when there are no completed tasks, even if
                        // unfinished tasks were loaded.
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    showPageEmpty();
                    e.printStackTrace();
                }

            }
        });
        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(Object item, int position) {
                tabAdapter.selectTab(position);
                selectedTab = position;
                List<MemberUnDoneTaskBean.DailyTaskDetailListBean> ll;
                // Each label maps back to its own key in integralTaskMap. Labels only come from
                // keys whose lists were non-null, so the lookup returns a list. The default case
                // gives an empty list for any other label.
                switch (((BasketRankingTabAdapter.TabBean) item).label) {
                    case "新手任务":
                        ll = integralTaskMap.get("新手任务");
                        break;
                    case "每日任务":
                        ll = integralTaskMap.get("每日任务");
                        break;
                    case "每周任务":
                        ll = integralTaskMap.get("每周任务");
                        break;
                    case "每月任务":
                        ll = integralTaskMap.get("每月任务");
                        break;
                    case "日常任务":
                        ll = integralTaskMap.get("日常任务");
                        break;
                    default:
                        ll = new ArrayList<>();
                        break;
                }
                unDoTaskAdapter.setNewData(ll);
            }
        });
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.navigate(getActivity(), "/USER/DoneTaskActivity");
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Both requests go out together. Their results arrive separately on the two observers.
        viewModel.loadUnDoneTasks();
        viewModel.loadDoneTasks();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);

    }

    @Override
    protected void initView() {
        // Assumes the arguments come from newInstance. Without them, getArguments() returns null
        // and this line throws.
        changeTask = getArguments().getBoolean("chage_task");
        binding.listUndoTask.setLayoutManager(new LinearLayoutManager(mContext));
        unDoTaskAdapter = new UnDoTaskAdapter(new ArrayList<MemberUnDoneTaskBean.DailyTaskDetailListBean>(), getContext());
        binding.listUndoTask.setAdapter(unDoTaskAdapter);
        binding.listDoneTask.setLayoutManager(new LinearLayoutManager(mContext));
        doneTaskAdapter = new DoneTaskAdapter(new ArrayList<MemberDoneTaskBean>(), getContext());
        binding.listDoneTask.setAdapter(doneTaskAdapter);
        binding.scrollView.setBackground(SkinCompatResources.getDrawable(binding.scrollView.getContext(), R.drawable.bg_member_task));
        tabAdapter = new BasketRankingTabAdapter();
        // Paging is turned off because both task lists are loaded in a single request each.
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(false);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentMyMemberTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

}

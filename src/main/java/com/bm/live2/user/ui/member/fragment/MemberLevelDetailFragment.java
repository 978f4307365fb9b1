/*
 * Shows a member level comparison table: a fixed column of level labels on the left and a
 * horizontal list of privilege rules on the right, fetched through MemberVM. initData asks the
 * view model for the rule list, and the ruleList observer registered in bindEvent fills both
 * adapters through setAdapterData. The observer also stores the fetched list in rightsList, which
 * the detail icon later passes on to the rights screen. The binding, both adapters and the view
 * model are shared by these callbacks, so viewBindRootView, initView and initVM must run before
 * the events fire.
 */
package com.bm.live2.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.manager.RouteManager;
import com.bm.live2.user.R;
import com.bm.live2.user.databinding.FragmentMemberLevelDetailBinding;
import com.bm.live2.user.ui.member.adapter.MemberLevelDetailLeftAdapter;
import com.bm.live2.user.ui.member.adapter.MemberLevelDetailRightAdapter;
import com.bm.live2.user.ui.member.bean.MemberLevelDetailBean;
import com.bm.live2.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.bm.live2.user.ui.member.vm.MemberVM;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MemberLevelDetailFragment extends BaseRefreshIntervalFragment {
    /**
     * Inflated in viewBindRootView; every other method reads views through it.
     */
    private FragmentMemberLevelDetailBinding binding;
    MemberLevelDetailLeftAdapter leftAdapter;
    MemberLevelDetailRightAdapter rightAdapter;
    /**
     * Holds the last rule list received. It stays null until the first successful result, so
     * tapping the detail icon before that passes null.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> rightsList;

    private MemberVM  viewModel;

    @Override
    protected int getLayoutId() {
        // The layout id is 0 here; the content view comes from the binding in viewBindRootView.
        return 0;
    }

    public static MemberLevelDetailFragment newInstance() {
        MemberLevelDetailFragment fragment = new MemberLevelDetailFragment();
        // The fragment reads no arguments, so none are passed.
        fragment.setArguments(null);
        return fragment;
    }

    /**
     * Dereferences binding and viewModel, so viewBindRootView and initVM must have run before
     * this.
     */
    @Override
    protected void bindEvent() {
        binding.placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initData shows the dialog loader again, so the retry path asks for it twice
                // before the request goes out.
                showDialogLoading();
                initData();
            }
        });

        binding.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle1=new Bundle();
                // The list is put under the key "list_data" so the rights screen can read it as a
                // parcelable list.
                bundle1.putParcelableArrayList("list_data",rightsList);
                RouteManager.navigate(getActivity(),bundle1,"/USER/RightsActivity");
            }
        });
        viewModel.ruleList.observe(this, new Observer<LiveDataResult<List<MemberQuanRuleAndShuomingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberQuanRuleAndShuomingBean>> result) {
                // Both loaders are hidden on every result, success or not, because both the retry
                // path and initData may have shown one.
                hidePageLoading();
                hideDialogLoading();
                try {
                    // The cast needs the data to be an ArrayList. Any other List type throws here,
                    // and the catch below shows the empty page.
                    rightsList = (ArrayList<MemberQuanRuleAndShuomingBean>) result.getData();
                    if (rightsList != null && rightsList.size() > 0) {
                        setAdapterData(rightsList);
                    } else {
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The left column does not depend on listBeans. It always holds 11 rows, and only the right
     * list shows fetched data.
     */
    void setAdapterData(List<MemberQuanRuleAndShuomingBean> listBeans) {
        // Left column: a header row followed by levels Lv0..Lv9
        List<MemberLevelDetailBean> dataLeftList = new LinkedList<>();
        MemberLevelDetailBean leftDetailBean = new MemberLevelDetailBean();
        // Item type 1 marks the header row and type 2 marks a level row; the left adapter tells
        // them apart by this type.
        leftDetailBean.setItemType(1);
        leftDetailBean.setName("会员等级");
        dataLeftList.add(leftDetailBean);
        for (int i = 0; i < 10; i++) {
            MemberLevelDetailBean leftMemberBean = new MemberLevelDetailBean();
            leftMemberBean.setItemType(2);
            leftMemberBean.setName("Lv" + i);
            dataLeftList.add(leftMemberBean);
        }
        leftAdapter.setNewData(dataLeftList);
        rightAdapter.setNewData(listBeans);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholder;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // The result comes back through viewModel.ruleList, which the observer in bindEvent
        // handles.
        viewModel.loadRuleList();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // The background colour is read through the skin resources so it follows the active skin.
        binding.dataLeftList.setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.skin_f5fbfbfb_0AFFFFFF));
        leftAdapter = new MemberLevelDetailLeftAdapter(new ArrayList<MemberLevelDetailBean>());
        binding.dataLeftList.setAdapter(leftAdapter);
        rightAdapter = new MemberLevelDetailRightAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The right list scrolls sideways, so each rule becomes a column next to the fixed level
        // column.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.dataRightList.setLayoutManager(linearLayoutManager);
        binding.dataRightList.setAdapter(rightAdapter);
    }


    @Override
    public View viewBindRootView() {
        binding = FragmentMemberLevelDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

}

/*
 * Lists member privileges passed in by the caller: each privilege becomes a numbered title row and
 * a description row in one adapter. initView reads the list from the "quanyi_lsit" argument and
 * sets up the adapter. initData then builds the rows from that list, or shows the empty page when
 * the list is missing or empty. No request is made; all data comes from the arguments.
 */
package com.bm.live2.user.ui.member.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.user.databinding.FragmentRightsBinding;
import com.bm.live2.user.ui.member.adapter.MemberRightsAdapter;
import com.bm.live2.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.bm.live2.user.ui.member.bean.MemberRightsBean;

import java.util.ArrayList;
import java.util.List;

public class RightsFragment extends BaseRefreshFragment {
    private FragmentRightsBinding binding;
    private MemberRightsAdapter adapter;
    /**
     * Read from the arguments in initView; initData treats null and empty the same way.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> rightsList;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Uses the adapter and rightsList set in initView, so initView must run first. With privileges
     * A and B, the rows are "1.A", A's description, "2.B", B's description.
     */
    @Override
    protected void initData() {
        List<MemberRightsBean> memberRightsBeanList = new ArrayList<>();
        if (rightsList != null && rightsList.size() > 0){
            // Each privilege becomes a numbered title row followed by a description row
            int position = 1;
            for (MemberQuanRuleAndShuomingBean bean : rightsList){
                MemberRightsBean quanyiTitleBean = new MemberRightsBean();
                quanyiTitleBean.setItemType(1);
                quanyiTitleBean.setName(position+"."+bean.getPrivilegeName());
                memberRightsBeanList.add(quanyiTitleBean);
                MemberRightsBean quanyiContentBean = new MemberRightsBean();
                quanyiContentBean.setItemType(2);
                quanyiContentBean.setName(bean.getPrivilegeDesc());
                memberRightsBeanList.add(quanyiContentBean);
                // The same growing list is set on every pass, so after the loop the adapter holds
                // all the rows.
                adapter.setNewData(memberRightsBeanList);
                position ++;
            }
        }else {
            showPageEmpty();
        }
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void initView() {
        // The caller must store the list under this exact key; a missing key leaves rightsList
        // null.
        rightsList = getArguments().getParcelableArrayList("quanyi_lsit");
        binding.listProblem.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberRightsAdapter(new ArrayList<MemberRightsBean>());
        binding.listProblem.setAdapter(adapter);
    }

  @Override
  public View viewBindRootView() {
    binding = FragmentRightsBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }
}

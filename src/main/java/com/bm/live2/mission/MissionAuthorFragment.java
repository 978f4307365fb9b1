/*
 * Fragment that lists author missions in a RecyclerView. When the list is empty, it shows an empty
 * layout with an apply button that opens the application screen by class name. setAuthorList
 * stores the list and calls updateView. updateView picks the data or empty layout, shows the
 * header title row when a list was given, and hides the bottom apply area when the first item
 * marks the user as an author. Views are found in initView, so setAuthorList must not run before
 * initView.
 */
package com.bm.live2.mission;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.data.bean.MissionAuthorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     des  : 【创作者】 任务
 * </pre>
 */
public class MissionAuthorFragment extends BaseFragment {
    private RecyclerView taskRecyclerView;
    private MissionAuthorRecyclerAdapter adapter;
    private LinearLayout hasAuthorDataLayout;
    private RelativeLayout emptyLayout;
    private TextView applyButton;
    /**
     * Null until setAuthorList is called; null and empty are treated differently by updateView.
     */
    private List<MissionAuthorBean> authorList;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        hasAuthorDataLayout = (LinearLayout) findView(R.id.ll_has_author_data);
        applyButton = (TextView) findView(R.id.tv_apply);
        emptyLayout = (RelativeLayout) findView(R.id.rl_empty_layout);
        taskRecyclerView = (RecyclerView) findView(R.id.rv_task_list);
        // Starts empty; showDataLayout swaps in the real list.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        adapter.setActivity(getActivity());
        taskRecyclerView.setAdapter(adapter);
    }


    private void openSpecialAuthActivity() {

        // the activity class is resolved by name at runtime
        try {
            Class clazz = Class.forName("com.bm.live2.information.ui.auth.SpecialAuthActivity");
            Intent specialAuthActivityIntent = new Intent(getContext(), clazz);
            startActivity(specialAuthActivityIntent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_author;
    }

    @Override
    protected void bindEvent() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialAuthActivity();
            }
        });
    }

    private void updateView() {
        boolean showDataView = this.authorList != null && !this.authorList.isEmpty();
        // Only the first item's author flag decides; for example, a list whose first item returns
        // false shows the apply area even if later items return true.
        boolean isAuthor = showDataView && this.authorList.get(0).getAuthor();
        // An empty but non-null list still shows the header title row over the empty layout; only
        // null hides it.
        findViewById(R.id.ll_author_header_title).setVisibility(this.authorList == null ? View.GONE : View.VISIBLE);
        if (showDataView) {
            showDataLayout();
        } else {
            showEmptyLayout();
        }
        // Authors have nothing to apply for, so the bottom button area is hidden for them.
        findViewById(R.id.ll_bottom_layout).setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        TextView hinView = (TextView) findViewById(R.id.tv_bottom_btn_hint);
        if (isAuthor) {
            hinView.setText("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！");
        } else {
            hinView.setText("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。");
        }
    }

    /**
     * Passing null or an empty list shows the empty layout.
     */
    public void setAuthorList(List<MissionAuthorBean> authorList) {
        this.authorList = authorList;
        updateView();
    }

    public void showDataLayout() {
        emptyLayout.setVisibility(View.GONE);
        hasAuthorDataLayout.setVisibility(View.VISIBLE);
        // The adapter is refreshed only on this branch, so an empty list leaves its previous rows
        // in place behind the hidden layout.
        adapter.setNewData(this.authorList);
    }

    public void showEmptyLayout() {
        hasAuthorDataLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}

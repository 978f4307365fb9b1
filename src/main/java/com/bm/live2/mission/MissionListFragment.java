/*
 * Shows missions in two tables, one for money missions and one for tk missions, each driven by its
 * own MissionItemAdapter. Callers fill the tables with setMoneyItems and setTkItems, then call
 * refresh to choose between the data layout and the empty layout. A "go to" tap in either table is
 * passed to onMissionClick, which forwards it to the delegate if one is set. initView must run
 * before bindEvent and before any setter, because those use the views and adapters it assigns.
 */
package com.bm.live2.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.live2.baselib.R;
import com.bm.live2.common.base.BaseFragment;
import com.bm.live2.common.widget.TableList;

import java.util.ArrayList;
import java.util.List;

public class MissionListFragment extends BaseFragment {

    /**
     * Optional; while it is null, mission taps are ignored.
     */
    private MissionListDelegate delegate;
    private LinearLayout dataLayout, moneyLayout, tkLayout;
    private TableList moneyTable, tkTable;
    private MissionItemAdapter moneyAdapter, tkAdapter;
    private RelativeLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.d_o;
    }

    @Override
    protected void initView() {
        dataLayout = (LinearLayout) findView(R.id.ll_mission_has_data_list);
        moneyLayout = (LinearLayout) findView(R.id.ll_has_money_data);
        tkLayout = (LinearLayout) findView(R.id.ll_has_tk_data);

        moneyTable = (TableList) findView(R.id.table_mission_money);
        // Each table gets its own adapter, so the two sections keep separate item lists and
        // emptiness checks.
        moneyAdapter = new MissionItemAdapter();
        moneyTable.setAdapter(moneyAdapter);

        tkTable = (TableList) findView(R.id.table_mission_tk);
        tkAdapter = new MissionItemAdapter();
        tkTable.setAdapter(tkAdapter);

        emptyLayout = (RelativeLayout) findView(R.id.rl_empty_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Both adapters feed the same handler, so the delegate cannot tell from the call which
        // table was tapped; only the item itself tells them apart.
        moneyAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onGoTo(MissionAdapterUseDataBean items) {
                onMissionClick(items);
            }
        });
        tkAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onGoTo(MissionAdapterUseDataBean items) {
                onMissionClick(items);
            }
        });
    }

    private void onMissionClick(MissionAdapterUseDataBean items) {
        if (delegate != null) {
            delegate.onMissionClick(items);
        }
    }

    public boolean hasTkItems() {
        // Only valid after initView, because tkAdapter is assigned there.
        return !tkAdapter.isEmpty();
    }

    public void setDelegate(MissionListDelegate delegate) {
        this.delegate = delegate;
    }

    public void showDataLayout() {
        emptyLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the tables when either holds missions, else the empty view.
     */
    public void refresh() {
        // For example, an empty money list with two tk groups shows the data layout. Only both
        // adapters empty gives the empty layout.
        if ((moneyAdapter != null && !moneyAdapter.isEmpty()) || (tkAdapter != null && !tkAdapter.isEmpty())) {
            showDataLayout();
        } else {
            showEmptyLayout();
        }
    }

    public void showEmptyLayout() {
        dataLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void setMoneyItems(boolean hasItems, List<MissionAdapterUseDataBean> items) {
        // When hasItems is false, the given list is ignored and the adapter gets a new empty list.
        // A true flag with an empty list still shows the section with no rows.
        moneyAdapter.setItems(hasItems ? items : new ArrayList<>());
        moneyLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    public void setTkItems(boolean hasItems, List<MissionAdapterUseDataBean> items) {
        tkAdapter.setItems(hasItems ? items : new ArrayList<>());
        tkLayout.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }
}

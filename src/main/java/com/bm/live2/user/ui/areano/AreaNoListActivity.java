/*
 * Shows area codes grouped under letter headers with an IndexBar beside them. Picking a letter
 * scrolls that header to the top, and tapping an area row returns its code and name as the result
 * and finishes. Headers and areas share one list, items, sorted by compareNames, while
 * allAreaCodes holds only the parsed areas and tells the two kinds apart on click. initData relies
 * on initView having already set indexBar and recyclerView.
 */
package com.bm.live2.user.ui.areano;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.bm.live2.user.ui.areacode.UserAreaCode;
import com.bm.live2.user.widget.IndexBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaNoListActivity extends SystemBarActivity {

    private TextView letterView;
    private IndexBar indexBar;
    private RecyclerView recyclerView;

    private AreaNoAdapter adapter;

    /**
     * The parsed areas without headers; items holds the same object references, so contains on
     * this list can tell area rows from header rows.
     */
    private List<UserAreaCode> allAreaCodes;
    private List<UserAreaCode> items;
    private LinearLayoutManager layoutManager;
    private PopupWindow popupWindow;
    /**
     * Set when the target lies below the visible rows; the next onScrolled call reads it with
     * targetPosition to lift the target to the top.
     */
    private boolean scrollPending;
    private int targetPosition;

    @Override
    public int getLayoutId() {
        return R.layout.h_3h;
    }

    @Override
    protected void initData() {

        allAreaCodes = new ArrayList<>();
        items = new ArrayList<>();

        allAreaCodes = AreaNoSource.loadAreaCodes(this);
        // Headers are appended before any area, and the sort below interleaves them; a header's
        // name is one letter or "#".
        SortListUtil.addLetterHeaders(items, allAreaCodes);
        items.addAll(allAreaCodes);
        // Sorts items in place; the adapter below shows that list.
        SortListUtil.sortByPinyin(items);

        indexBar.setLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Finds the first row whose name equals the letter, which is normally its header:
                // the header "A" sorts ahead of an area with pinyin "ABC" because it is a shorter
                // prefix. A letter with no match leaves the list where it is.
                for (int i = 0; i < items.size(); i++) {
                    if (letter.equals(items.get(i).getName())) {
                        targetPosition = i;
                        scrollToIndex(i);
                        break;
                    }
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //为列表设置滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag is cleared first, so only the first scroll event after a far jump
                // adjusts the list. n turns the adapter position into a child index: target 40
                // with first visible 30 gives child 10. The range check skips the adjustment when
                // the target is not among the laid-out children. Scrolling by that child's top
                // moves it to the top edge.
                if (scrollPending) {
                    scrollPending = false;
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }

            }
        });

        View popupView = getLayoutInflater().inflate(R.layout.h_5p, null);
        // Fixed 300 by 100 pixel popup that takes focus and closes when touched outside.
        popupWindow = new PopupWindow(popupView, 300, 100, true);
        popupWindow.setOutsideTouchable(true);
        //创建适配器并绑定数据到适配器，设置recyclerView的适配器为创建好的适配器
        adapter = new AreaNoAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Header rows are new objects that are not in allAreaCodes, and UserAreaCode
                    // does not override equals, so a tap on a header returns early and only area
                    // rows set a result.
                    UserAreaCode data = items.get(position);
                    if (!allAreaCodes.contains(data)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra(AccountSetPhoneActivityNew.areaCodeExtra, data.getCode());
                    intent.putExtra(AccountSetPhoneActivityNew.areaCountryExtra, data.getName());
                    setResult(RESULT_OK, intent);
                    finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        letterView = (TextView) findViewById(R.id.tv_letter);
        indexBar = (IndexBar) findViewById(R.id.v_index);
        recyclerView = (RecyclerView) findViewById(R.id.rv_contracts);
        indexBar.setLetterView(letterView);
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int type, String msg) {
                // Only title-bar events of type 2 close the screen; other types are ignored.
                if(type == 2){
                    finish();
                }
            }
        });

    }

    /**
     * Worked case for a visible target: with first visible 10 and index 13, child 3 is used, and
     * if its top is 240, scrollBy(0, 240) lifts it to the top. A target below the screen is first
     * made visible by scrollToPosition, which leaves it near the bottom, and the scroll listener
     * then finishes the move.
     */
    private void scrollToIndex(final int index) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (index <= firstItem){
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(index);
        }else if ( index <= lastItem ){
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(index - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        }else{
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(index);
            //这里这个变量是用在RecyclerView滚动监听里面的
            scrollPending = true;
        }
    }
}

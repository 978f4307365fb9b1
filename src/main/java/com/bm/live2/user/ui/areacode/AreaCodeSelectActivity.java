/*
 * Shows the sorted area list beside an IndexView of letters, and selecting a letter smooth-scrolls
 * the list so the first area under that letter reaches the top. The letters and the rows both come
 * from one sorted list from AreaNoSource, so they follow the same letter rule. bindEvent relies on
 * initView having already set indexView and items.
 */
package com.bm.live2.user.ui.areacode;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserAreaNo;
import com.bm.live2.common.base.SystemBarActivity;
import com.bm.live2.user.R;
import com.bm.live2.user.widget.IndexView;

import java.util.List;

public class AreaCodeSelectActivity extends SystemBarActivity {

    private RecyclerView recyclerView;
    private IndexView indexView;

    private List<AreaCodeItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.h_3i;
    }
    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        indexView = (IndexView) findViewById(R.id.index_view);
        // This manager snaps the target to the top and ignores scrollToPosition, so
        // smoothScrollToPosition is what moves the list.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        List<UserAreaNo> areaNos = AreaNoSource.loadAreaNos(this);
        List<String> letters = AreaNoSource.extractLetters(areaNos);
        indexView.setIndexList(letters);

        items = AreaNoSource.toAreaCodeItems(areaNos);

        AreaCodeAdapter adapter = new AreaCodeAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String letter) {
                scrollToLetter(letter);
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Linear search for the first row with a matching letter; a letter with no rows leaves the
     * list where it is. For example, with rows lettered A, A, B, C and letter "B", position
     * becomes 2.
     */
    private void scrollToLetter(String letter) {
        int position = -1;
        for(int i=0;i<items.size();i++) {
            if(items.get(i).getLetter().equals(letter)) {
                position = i;
                break;
            }
        }
        if(-1 == position)
            return;
        recyclerView.smoothScrollToPosition(position);
    }

}

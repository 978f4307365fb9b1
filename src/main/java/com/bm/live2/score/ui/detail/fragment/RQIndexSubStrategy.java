/*
 * Index strategy for one sub-list. filterIndexes returns a copy of the input without null entries
 * and without entries flagged as max, min or avg book ids. loadIndexes hands the list to the
 * listener unchanged, createAdapter builds a YPanAdapter for the sport type and pan type, and
 * getTitle reads a string resource.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.match.score.adapter.IndexSubAdapter;
import com.bm.live2.score.ui.match.score.adapter.YPanAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RQIndexSubStrategy implements IndexSubStrategy
{
    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> list) {
        // Works on a copy so the caller's list is never changed; null input gives an empty list.
        List<MatchIndex> tempList = new ArrayList<>();
        if (list != null){
            tempList.addAll(list);
            if (tempList.size() > 0){

                // Iterator.remove allows removal during the loop; for example [A, min, null, B]
                // becomes [A, B].
                Iterator<MatchIndex> iterator = tempList.iterator();
                while (iterator.hasNext()){
                    MatchIndex index = iterator.next();
                    if (index != null){
                        if (index.isMaxBookId() || index.isMinBookId() || index.isAvgBookId()){
                            iterator.remove();
                        }
                    }else {
                        iterator.remove();
                    }
                }

            }
        }
        return tempList;
    }

    @Override
    public void loadIndexes(List<MatchIndex> list, OnRxMainListener<List<MatchIndex>> listener) {
        // Without a listener this is a no-op; the list passed on is neither filtered nor copied.
        if (listener == null){
            return;
        }
        listener.onMainThread(list);
    }

    @Override
    public IndexSubAdapter createAdapter(Context context, int sportType) {
        return new YPanAdapter(context, sportType, getPanType());
    }

    /**
     * createAdapter passes this value to YPanAdapter, and since the method is public and not final
     * a subclass can override it to change the pan type.
     */
    public int getPanType(){
        return 1;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString2(R.string.h_0i);
    }
}

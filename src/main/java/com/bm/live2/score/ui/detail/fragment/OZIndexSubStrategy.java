/*
 * Index strategy for one sub-list. filterIndexes returns a copy of the input without null entries
 * and without entries flagged as max, avg or min book ids. loadIndexes hands the list to the
 * listener unchanged, createAdapter supplies a EuropeanIndexAdpater and getTitle gives a fixed
 * label.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.content.Context;

import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.match.score.adapter.EuropeanIndexAdpater;
import com.bm.live2.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OZIndexSubStrategy implements IndexSubStrategy
{
    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> list) {
        // Works on a copy so the caller's list is never changed; null input gives an empty list.
        List<MatchIndex> tempList = new ArrayList<>();
        if (list != null){
            tempList.addAll(list);
            if (tempList.size() > 0){

                // Iterator.remove allows removal during the loop without
                // ConcurrentModificationException; for example [A, max, null, B] becomes [A, B].
                Iterator<MatchIndex> iterator = tempList.iterator();
                while (iterator.hasNext()){
                    MatchIndex index = iterator.next();
                    if (index != null){
                        if (index.isMaxBookId() || index.isAvgBookId() || index.isMinBookId()){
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
        return new EuropeanIndexAdpater(context, sportType);
    }

    @Override
    public String getTitle() {
        return "历史同赔";
    }
}

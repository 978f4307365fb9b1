/*
 * Defines how index types differ: building the table adapter, the history title, loading indexes
 * asynchronously through a listener, and filtering a full list down to relevant rows.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.content.Context;

import com.bm.live2.common.baserx.OnRxMainListener;
import com.bm.live2.score.data.MatchIndex;
import com.bm.live2.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.List;

/**
 * 各盘口(RQ/OZ/DX/角球)的差异点：Adapter 创建、标题、数据处理、过滤。
 */
public interface IndexSubStrategy {

    IndexSubAdapter createAdapter(Context context, int matchType);

    String getTitle();

    void loadIndexes(List<MatchIndex> indexes, OnRxMainListener<List<MatchIndex>> listener);

    List<MatchIndex> filterIndexes(List<MatchIndex> allIndexes);
}

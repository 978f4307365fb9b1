/*
 * Keeps a match-list adapter in step when a match's status changes: an accepted change removes the
 * row, and a change to status 2 re-inserts the match at the top and refreshes a header that counts
 * data-type-2 matches. Header rows have item type 0 and are MatchScoreRootBean, while match rows
 * are MatchScheduleScoreBean and carry a data type. updateMatchStatus is the public entry, and it
 * drives the two private helpers.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.data.MatchScoreRootBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.jetbrains.annotations.Nullable;

public class MatchStateUpdateHelper {
    @Nullable
    private BaseQuickAdapter adapter;

    public MatchStateUpdateHelper(@Nullable BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Counts non-header MatchScheduleScoreBean rows whose data type equals dataType; only 1 and 2
     * can match, so any other value gives 0, as does a missing adapter.
     */
    private final int countMatchesOfType(int dataType) {
        if (this.adapter == null) {
            return 0;
        } else {
            int count = 0;
            int size = this.adapter.getItemCount();
            for (int i = 0; i < size; ++i) {
                MultiItemEntity item = (MultiItemEntity) this.adapter.getItem(i);
                if (item != null && item.getItemType() != 0 && item instanceof MatchScheduleScoreBean
                        && (dataType == 1
                        ? ((MatchScheduleScoreBean) item).getDataType() == 1
                        : dataType == 2 && ((MatchScheduleScoreBean) item).getDataType() == 2)) {
                    ++count;
                }
            }

            return count;
        }
    }

    private final void updateUpcomingHeader(int dataType) {
        // The caller has already removed the moving row, so the count excludes it; for example,
        // two other type-2 rows give a header count of 2.
        int count = countMatchesOfType(dataType);
        // With no type-1 rows a new header is inserted at the top instead of searching for one; an
        // empty format string skips the insert.
        if (dataType == 2 && countMatchesOfType(1) == 0) {
            String format2 = AppUtils.getString(R.string.r_3);
            if (TextUtils.isEmpty(format2)) {
                return;
            }
            adapter.addData(0,
                    new MatchScoreRootBean(String.format(format2, count)));
            return;
        } else {
            int size = adapter.getItemCount();
            for (int i = 0; i < size; ++i) {
                MultiItemEntity item = (MultiItemEntity) adapter.getItem(i);
                if (item != null && item.getItemType() == 0 && item instanceof MatchScoreRootBean) {
                    MatchScoreRootBean matchScoreRootBean = (MatchScoreRootBean) item;
                    // Only a header containing 即将 is updated, and only for data type 2; the first
                    // such header ends the search, and it is removed once its count reaches 0.
                    if (dataType == 2 && matchScoreRootBean.value.contains("即将")) {
                        matchScoreRootBean.value = String.format(AppUtils.getString(R.string.r_3), count);
                        adapter.notifyItemChanged(i);
                        if (count == 0) {
                            adapter.remove(i);
                        }
                        return;
                    }
                }
            }
        }

    }

    /**
     * Accepts a new status of 2 only from 1 and a new status of 3 only from 2; any other differing
     * status is accepted from any state, and an equal status does nothing. For example, current 1
     * with new status 3 returns with no change.
     */
    public final void updateMatchStatus(int position, int status) {
        MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
        if (item != null && item instanceof MatchScheduleScoreBean) {
            if (status != ((MatchScheduleScoreBean) item).getMatch().getStatus()) {
                if (status != 2) {
                    if (status == 3 && ((MatchScheduleScoreBean) item).getMatch().getStatus() != 2) {
                        return;
                    }
                } else if (((MatchScheduleScoreBean) item).getMatch().getStatus() != 1) {
                    return;
                }

                ((MatchScheduleScoreBean) item).getMatch().setStatus(status);
                // The row leaves its position on every accepted change, and only a change to 2
                // puts the match back.
                adapter.remove(position);
                if (status == 2) {
                    updateUpcomingHeader(status);
                    // A fresh bean wraps the same match object, which now carries status 2.
                    item = new MatchScheduleScoreBean(((MatchScheduleScoreBean) item).getMatch(), 1, 2);
                    adapter.addData(0, item);
                }

            }
        }
    }

}

package com.bm.live2.baselib.api;

import android.text.TextUtils;

import com.bm.live2.baselib.api.entity.HotSchedule;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drops schedules without id or name, moves the non-editable ones to the front in their original order,
 * and puts the "all hot" entry first.
 */
class HotScheduleArranger implements Function<List<HotSchedule>, List<HotSchedule>> {
    @Override
    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
        if (hotSchedules == null) return new ArrayList<>();

        List<HotSchedule> notEditableSchedules = new ArrayList<>(); // Non-editable tag

        // Walks backwards so that remove(i) does not shift the indices still to be visited.
        for (int i = hotSchedules.size() - 1; i >= 0; i--) {
            HotSchedule hotSchedule = hotSchedules.get(i);
            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                hotSchedules.remove(i);
                continue;
            }

            if (hotSchedule.getUnEditableFlag() == 1) {
                notEditableSchedules.add(hotSchedule);
                hotSchedules.remove(i);
            }
        }
        // The backward walk collected non-editable entries last to first, so reversing restores
        // their original order.
        Collections.reverse(notEditableSchedules);
        hotSchedules.addAll(0, notEditableSchedules);
        // Added last so it lands at index 0, ahead of the non-editable entries.
        hotSchedules.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));
        return hotSchedules;
    }
}

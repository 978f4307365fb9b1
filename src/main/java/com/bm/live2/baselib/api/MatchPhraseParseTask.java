/*
 * Turns a JSON event feed into MatchPhraseBean rows off the UI thread and passes the list to the
 * callback on the UI thread. doInThread reads the events array and maps each element through Gson
 * into an event bean. Each bean becomes a row with a formatted time, a split score and a period
 * code. The rows are then ordered by period and time unless type is 1.
 */
package com.bm.live2.baselib.api;

import android.util.Log;

import com.bm.live2.baselib.api.data.MatchPhraseBean;
import com.bm.live2.baselib.api.data.MatchPhraseEventBean;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.rxjava.task.RxAsyncTask;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

class MatchPhraseParseTask extends RxAsyncTask<String, List<MatchPhraseBean>> {
    final MatchHttpApi outer;
    final ScopeCallback callback;
    /**
     * type picks the time format, where 2 gives mm:ss and anything else gives whole minutes. It
     * also decides whether the sort reorders rows; 1 does not.
     */
    final int type;

    MatchPhraseParseTask(MatchHttpApi api, String json, ScopeCallback callback, int type) {
        super(json);
        this.outer = api;
        this.callback = callback;
        this.type = type;
    }
    
    @Override
    public List<MatchPhraseBean> doInThread(String jsonString) {
        List<MatchPhraseBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A missing events array throws at the first check and ends in the outer catch, which
            // returns an empty list.
            for (int i = 0; i < jsonObject.getJSONArray("events").length(); i++) {
                try {
                    MatchPhraseEventBean eventBean =
                            new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(),
                                    MatchPhraseEventBean.class);
                    MatchPhraseBean scoreBean = new MatchPhraseBean();
                    scoreBean.setId((int) eventBean.eventId);
                    // occurTime is split into minutes and seconds. For example, 125 gives min 2
                    // and sec 5, shown as 02:05 for type 2 and as 2 otherwise.
                    int min = eventBean.occurTime / 60;
                    int sec = eventBean.occurTime - min * 60;
                    if (type == 2) { // mm:ss
                        scoreBean.setTime((min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec));
                    } else {
                        scoreBean.setTime(String.valueOf(min));
                    }
                    scoreBean.setOccurTime(eventBean.occurTime);
                    scoreBean.setCnText(eventBean.content);
                    scoreBean.setSection(eventBean.statusName);
                    scoreBean.setTeam(eventBean.team);
                    if (eventBean.scores != null) {
                        // A score like 3-1 gives host 3 and guest 1. A string without a dash gives
                        // 0 and 0, and a null score leaves both unset.
                        String[] scores = eventBean.scores.split("-");
                        if (scores.length > 1) {
                            scoreBean.setHostScore(scores[0]);
                            scoreBean.setGuestScore(scores[1]);
                        } else {
                            scoreBean.setHostScore("0");
                            scoreBean.setGuestScore("0");
                        }
                    }
                    scoreBean.setOverTime(eventBean.overTime);
                    scoreBean.setGoalType(String.valueOf(eventBean.goalType));
                    scoreBean.setTypeId(String.valueOf(eventBean.typeId));
                    // Events without a status name are skipped
                    if (eventBean.statusName != null) {
                        // Branches are tested in order and the first contained label wins. So the
                        // numbered extra-time labels must come before the bare one, which maps to
                        // 7 like the first.
                        if (eventBean.statusName.contains("一")) {
                            scoreBean.setPeriod(1);
                        } else if (eventBean.statusName.contains("二")) {
                            scoreBean.setPeriod(2);
                        } else if (eventBean.statusName.contains("三")) {
                            scoreBean.setPeriod(3);
                        } else if (eventBean.statusName.contains("四")) {
                            scoreBean.setPeriod(4);
                        } else if (eventBean.statusName.contains("上半场")) {
                            scoreBean.setPeriod(5);
                        } else if (eventBean.statusName.contains("下半场")) {
                            scoreBean.setPeriod(6);
                        } else if (eventBean.statusName.contains("加时1")) {
                            scoreBean.setPeriod(7);
                        } else if (eventBean.statusName.contains("加时2")) {
                            scoreBean.setPeriod(8);
                        } else if (eventBean.statusName.contains("加时3")) {
                            scoreBean.setPeriod(9);
                        } else if (eventBean.statusName.contains("加时4")) {
                            scoreBean.setPeriod(10);
                        } else if (eventBean.statusName.contains("加时")) {
                            scoreBean.setPeriod(7);
                        } else if (eventBean.statusName.contains("完场")) {
                            scoreBean.setPeriod(101);
                        } else {
                            scoreBean.setPeriod(0); //Used for sorting
                        }
                        list.add(scoreBean);
                    }
                } catch (Exception e) {
                    // A failing element is logged and skipped, and the remaining events are still
                    // parsed.
                    Log.d("MatchEventParse", e.getMessage());
                }
            }
            Collections.sort(list, (first, second) -> {
                // The comparator returns 0 for every pair, and Collections.sort is stable, so the
                // list keeps feed order.
                if (type == 1) { // type 1 keeps the original order
                    return 0;
                }
                // Higher period codes come first, so 101 rows lead and code 0 rows trail. For
                // example, periods 1, 2, 101 sort as 101, 2, 1.
                if (first.getPeriod() > second.getPeriod()) {
                    return -1;
                } else if (first.getPeriod() < second.getPeriod()) {
                    return 1;
                } else { //same period: earlier occurTime comes first
                    if (first.getOccurTime() > second.getOccurTime()) {
                        return 1;
                    } else if (first.getOccurTime() < second.getOccurTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    
    @Override
    public void doInUIThread(List<MatchPhraseBean> beans) {
        // The list arrives here even when empty, because parse failures are swallowed rather than
        // reported.
        callback.onSuccess(beans);
    }
}

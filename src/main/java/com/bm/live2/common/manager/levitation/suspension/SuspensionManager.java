/*
 * Keeps the process-wide set of floating-window entries in a HashMap keyed by SuspensionData.key
 * and mirrors it to storage as a JSON list under SUSPENSION_DATA. loadData rebuilds the map from
 * that stored list. add and remove each change one entry, rewrite the whole list, and post true on
 * key_suspension_window_data so observers such as SuspensionWindow can reload. getDataMap returns
 * the map field itself, so callers see and can change the live state.
 */
package com.bm.live2.common.manager.levitation.suspension;

import android.text.TextUtils;

import com.bm.live2.baselib.entity.BaseBehavior;
import com.bm.live2.baselib.entity.BehaviorEntity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.manager.BehaviorReportManger;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuspensionManager {

    private static final SuspensionManager instance = new SuspensionManager();

    private final Map<String, SuspensionData> dataMap = new HashMap<>();

    private SuspensionManager() {

    }

    public static SuspensionManager getInstance() {
        return instance;
    }

    public boolean contains(String key) {

        return dataMap.containsKey(key);
    }

    public Map<String, SuspensionData> getDataMap() {
        return dataMap;
    }

    public int count() {

        return dataMap.size();
    }

    public void loadData() {

        // Clearing first drops any entries that are no longer stored. An empty string or a null
        // parse result leaves the map empty. When the stored list repeats a key, the later entry
        // wins.
        dataMap.clear();
        String json = SpUtil.getString("SUSPENSION_DATA");
        if (!TextUtils.isEmpty(json)) {
            List<SuspensionData> dataList = JsonUtil.parseList(json, SuspensionData.class);
            if (dataMap != null && dataList != null) {
                for (SuspensionData data : dataList) {
                    dataMap.put(data.key, data);
                }
            }
        }
    }

    /**
     * Removes by key. For a logged-in user it then reports a float-window-close behavior carrying
     * that key, even when the key was absent. The remaining entries are saved and the change is
     * broadcast.
     */
    public void remove(String eid) {

        dataMap.remove(eid);
        if (LoginManager.isLogin()) {
            BehaviorEntity behaviorEntity = new BehaviorEntity();
            behaviorEntity.setUserId(LoginManager.getUid2() + "");
            behaviorEntity.setReservedField1(eid);
            behaviorEntity.setBehaviorType(BaseBehavior.BehaviorType.FLOAT_WINDOW_CLOSE.getType());
            BehaviorReportManger.getInstance().report(behaviorEntity);
        }
        // HashMap iteration order is unspecified, so the saved list does not keep insertion order.
        List<SuspensionData> dataList = new ArrayList<>();
        for (Map.Entry<String, SuspensionData> suspensionDataEntry : dataMap.entrySet()) {
            dataList.add(suspensionDataEntry.getValue());
        }
        SpUtil.putString("SUSPENSION_DATA", JsonUtil.toJson(dataList));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }

    /**
     * Inserts or replaces by key, so data must be non-null because its key is read directly.
     * Saving and posting follow as in remove, but with no behavior report.
     */
    public void add(SuspensionData data) {

        dataMap.put(data.key, data);
        List<SuspensionData> dataList = new ArrayList<>();
        for (Map.Entry<String, SuspensionData> stringSuspensionDataEntry : dataMap.entrySet()) {
            dataList.add(stringSuspensionDataEntry.getValue());
        }
        SpUtil.putString("SUSPENSION_DATA", JsonUtil.toJson(dataList));
        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }
}

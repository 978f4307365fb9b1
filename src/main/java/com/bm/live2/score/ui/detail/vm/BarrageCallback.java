/*
 * Turns a barrage response into the chat view model's prop list and its loaded flag. vm must be
 * set before use.
 */
package com.bm.live2.score.ui.detail.vm;

import com.bm.live2.baselib.data.match.BarrageList;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.common.callback.ScopeCallback;

import java.util.ArrayList;
import java.util.List;

class BarrageCallback extends ScopeCallback<BarrageList> {
    MatchLiveChatVM vm;

    protected BarrageCallback() {
        super(null);
    }

    @Override
    public void onSuccess(BarrageList it) {
        if (it != null) {
            vm.barrageLoaded = true;
            List<LivePackData> list = it.getProps();
            // Null props or a null response still post an empty list, so observers always get a
            // non-null list.
            if (list != null) {
                vm.propListData.setValue(list);
            } else {
                vm.propListData.setValue(new ArrayList<>());
            }
        } else {
            vm.propListData.setValue(new ArrayList<>());
        }

    }

    @Override
    public void onFailed(int code, String errorMessage) {
        // Failure clears both the flag and the list.
        vm.barrageLoaded = false;
        vm.propListData.setValue(new ArrayList<>());
    }
}

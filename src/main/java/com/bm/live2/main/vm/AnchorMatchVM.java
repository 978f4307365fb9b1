/*
 * Looks up live anchors for a keyword. startMatching creates a new Anchor and requests the anchor
 * list for matchKeyword. Both the success and failure callbacks end in publishResult, which posts
 * that Anchor on matchResult, with or without a match list attached. setMatchKeyword must be
 * called first, or null goes out as the keyword. fixData separately copies each AnchorInfo's
 * live-prefixed fields into its display setters.
 */
package com.bm.live2.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.List;

public class AnchorMatchVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    private Anchor anchor;
    private String matchKeyword;

    public MutableLiveData<LiveDataResult<Anchor>> matchResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Anchor>> secondaryResult = new MutableLiveData<>();

    public AnchorMatchVM(@NonNull Application application) {
        super(application);
    }

    private void requestMatchList() {
        api.getLiveAnchors(matchKeyword, new ScopeCallback<List<AnchorInfo>>(this) {
            @Override
            public void onFailed(int code, String message) {
                publishResult();
            }

            @Override
            public void onSuccess(List<AnchorInfo> anchors) {
                // Any exception from setMatchLiveList is only printed, and publishResult still
                // runs afterwards.
                try {
                    if (anchors != null && !anchors.isEmpty()) {
                        anchor.setMatchLiveList(anchors);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                publishResult();
            }
        });
    }

    private void publishResult() {
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        // Wraps the Anchor instance held at callback time. A later startMatching swaps the field
        // but leaves an already published object alone.
        result.setData(anchor);
        matchResult.setValue(result);
    }

    public void fixData(List<AnchorInfo> anchors) {
        if (anchors != null && !anchors.isEmpty()) {
            // Null entries are skipped. Each target field is overwritten only when its source
            // string is non-empty, so an empty liveTitle leaves the existing title unchanged.
            for (AnchorInfo info : anchors) {

                if (info == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(info.liveImage)) {

                    info.setRoomImg(info.liveImage);
                }
                if (!TextUtils.isEmpty(info.liveHeadImage)) {

                    info.setHeadImageUrl(info.liveHeadImage);
                }

                if (!TextUtils.isEmpty(info.liveTitle)) {

                    info.setTitle(info.liveTitle);
                }

                if (!TextUtils.isEmpty(info.nickname)) {

                    info.setNickName(info.nickname);
                }
            }
        }
    }

    public void startMatching() {
        // A new Anchor on every call, so a match list from an earlier search is not carried into
        // this result.
        anchor = new Anchor();
        requestMatchList();
    }

    public void setMatchKeyword(String keyword) {
        matchKeyword = keyword;
    }
}

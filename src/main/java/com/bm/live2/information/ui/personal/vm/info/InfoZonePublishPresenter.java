/*
 * Loads a user's submitted news page by page through getNewsList, filtered by user, media type and
 * review status. applyLoadParams stores the filters in filterParams, which persists across loads,
 * and each load copies them over the paging parameters from getParams(). applyLoadParams must
 * therefore run before the load it should filter.
 */
package com.bm.live2.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.personal.bean.info.InfoPublishLoadParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心-信息-投稿
 */
public class InfoZonePublishPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    /**
     * Holds the filters between calls; only applyLoadParams changes them.
     */
    private Map<String, String> filterParams = new HashMap<>();

    public InfoZonePublishPresenter(@NonNull Application application) {
        super(application);
    }

    /**
     * userId is always put, even when empty. An empty mediaType or reviewStatus removes any value
     * from an earlier call.
     */
    public void applyLoadParams(InfoPublishLoadParams params) {
        filterParams.put("userId", params.getUserId());
        String mediaType = params.getMediaType();
        if (!TextUtils.isEmpty(mediaType)) {
            filterParams.put("mediaType", mediaType);
        } else {
            filterParams.remove("mediaType");
        }
        String reviewStatus = params.getReviewStatus();
        if (!TextUtils.isEmpty(reviewStatus)) {
            filterParams.put("reviewStatus", reviewStatus);
        } else {
            filterParams.remove("reviewStatus");
        }
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll overwrites any paging key with the same name, so a filter value wins over a value
        // from getParams().
        params.putAll(filterParams);
        onScopeStart(httpApi.getNewsList(params, getScopeCallback()));
    }
}

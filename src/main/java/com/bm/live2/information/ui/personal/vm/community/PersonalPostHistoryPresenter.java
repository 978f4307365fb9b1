/*
 * Loads a user's browsing-history posts page by page: load() passes the user id taken from
 * zoneParams, the paging parameters from getParams() and the callback from getScopeCallback() to
 * getSpaceRecords, and hands the returned call to onScopeStart. setZoneParams should run before
 * the first load.
 */
package com.bm.live2.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.data.ZoneParams;
import com.bm.live2.information.http.PersonalHttpApi;

/**
 * 历史浏览
 */
public class PersonalPostHistoryPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    private ZoneParams zoneParams;

    public PersonalPostHistoryPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getSpaceRecords(parseUserId(), getParams(), getScopeCallback()));
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    /**
     * Returns 0 until a ZoneParams has been set; otherwise StringParser turns its string id into
     * an int.
     */
    private int parseUserId() {
        return zoneParams == null ? 0 : StringParser.parseInt(zoneParams.getUserId());
    }
}

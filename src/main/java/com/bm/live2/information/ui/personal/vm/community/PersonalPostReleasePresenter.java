/*
 * Loads the posts a user has released, page by page, through getSpaceList, using the same user id,
 * paging parameters and scope callback pattern as the other personal post lists.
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
 * 发布
 */
public class PersonalPostReleasePresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    /**
     * Starts as an empty ZoneParams, so the null check in parseUserId only matters after
     * setZoneParams(null); until then the id comes from this empty object's getUserId.
     */
    private ZoneParams zoneParams = new ZoneParams();

    public PersonalPostReleasePresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getSpaceList(parseUserId(), getParams(), getScopeCallback()));
    }

    private int parseUserId() {
        return zoneParams == null ? 0 : StringParser.parseInt(zoneParams.getUserId());
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }
}

/*
 * Feeds LoadMoreVM paging from the follow-posts endpoint, passing the base parameters and scope
 * callback unchanged.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

public class CommunityFollowVM extends CommunityBaseVM {
    public CommunityFollowVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getFollowPosts(getParams(), getScopeCallback());
    }
}

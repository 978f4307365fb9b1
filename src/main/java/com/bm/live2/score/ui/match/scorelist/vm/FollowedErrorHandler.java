/*
 * Adapts a FollowedVM and a refresh type to OnError, handing every failure to onRefreshFailure; a
 * checked exception thrown there propagates, since handleErrorInfo declares throws Exception.
 */
package com.bm.live2.score.ui.match.scorelist.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

public final class FollowedErrorHandler implements OnError {
    public final FollowedVM followedVM;
    public final RefreshType refreshType;

    public FollowedErrorHandler(FollowedVM followedVM, RefreshType refreshType) {
        this.followedVM = followedVM;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo errorInfo) throws Exception {
        followedVM.onRefreshFailure(refreshType, errorInfo);
    }
}

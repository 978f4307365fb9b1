/*
 * Adapts a RankingVM to the OnError callback. Each ErrorInfo that handleErrorInfo receives goes,
 * with the held view model, to RankingVM.dispatchHeroRankingsError.
 */
package com.bm.live2.match.vm;

import com.bm.live2.common.api.ErrorInfo;
import com.bm.live2.common.api.OnError;

/**
 * Forwards request errors to {@link RankingVM}.
 */
public final class RankingHeroRankingsErrorHandler implements OnError {
    public final RankingVM viewModel;

    public RankingHeroRankingsErrorHandler(RankingVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void handleErrorInfo(ErrorInfo info) {
        RankingVM.dispatchHeroRankingsError(this.viewModel, info);
    }
}

package com.bm.live2.score.ui.match.score.fragment;

import com.bm.live2.common.base.BaseRefreshFragment;

/**
 * 赛事数据页面基类
 */
public abstract class MatchDataBaseFragment extends BaseRefreshFragment {
}

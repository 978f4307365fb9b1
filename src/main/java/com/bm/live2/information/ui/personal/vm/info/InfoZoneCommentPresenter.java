/*
 * Loads comment records page by page through getComments, adding the user id and, when not in news
 * mode, a type filter to the paging parameters. Each load reads the state stored by setUserId and
 * setIsNews.
 */
package com.bm.live2.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.http.PersonalHttpApi;
import com.bm.live2.information.ui.personal.bean.info.InfoCommentBean;

import java.util.Map;

/**
 * 个人中心-信息-评论
 */
public class InfoZoneCommentPresenter extends LoadMoreVM<InfoCommentBean> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    private boolean isNews;

    private String userId;

    public InfoZoneCommentPresenter(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // userId is added as last set, which is null if setUserId was never called.
        params.put("userId", userId);
        // The "news" type is added only when isNews is false; isNews itself is also passed to
        // getComments.
        if (!isNews) {
            params.put("type", "news");
        }
        onScopeStart(httpApi.getComments(params, isNews, getScopeCallback()));
    }

    public void setIsNews(boolean isNews) {
        this.isNews = isNews;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Declares the callbacks a publish-list view implements, such as showing a list with a count, an
 * empty state, toasts, messages and errors; the presenter interface declares no methods.
 */
package com.bm.live2.information.ui.personal.vm.info;

import com.bm.live2.information.data.InfoNews;

import java.util.List;

/**
 * 个人中心-信息-投稿
 */
public class InfoPersonalPublishContract {

    public interface InfoPublishPresenter {
    }

    public interface InfoPublishView {

        void showList(List<InfoNews> data, int count);

        void showCount(int count);

        void showEmpty();

        void hideLoading();

        void showToast(String msg);

        void showMessage(String msg);

        void onError(int errorCode, String errorMsg);

    }
}

package com.bm.live2.information.ui.home.vm;

import android.text.TextUtils;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.ui.home.bean.IndexLableLetterBean;
import com.bm.live2.information.ui.home.bean.InfoPublishCategoryBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A publish page's draft, kept as JSON in SpUtil under the page's key: title, body, the video's
 * path and uri (video page), labels and category.
 */
class PublishDraftStore {

    static class Draft {
        String title;
        String content;
        String path;
        String uri;
        ArrayList<IndexLableLetterBean> labels;
        InfoPublishCategoryBean category;
    }

    private final String key;
    private final Gson gson = new Gson();

    PublishDraftStore(String key) {
        this.key = key;
    }

    void save(String title, String content, String path, String uri, ArrayList<IndexLableLetterBean> labels,
              InfoPublishCategoryBean category) {
        Draft draft = new Draft();
        draft.title = title;
        draft.content = content;
        draft.path = path;
        draft.uri = uri;
        draft.labels = labels == null ? new ArrayList<IndexLableLetterBean>() : new ArrayList<>(labels);
        draft.category = category;
        SpUtil.putString(key, gson.toJson(draft));
    }

    /** The saved draft, or null when there is none or it cannot be read. */
    Draft load() {
        String json = SpUtil.getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, Draft.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void clear() {
        SpUtil.remove(key);
    }
}

/*
 * Shared base for community post lists built on LoadMoreVM: it gives subclasses a CommunityHttpApi
 * instance and a filter that drops posts by circle name while a config feature is off.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.config.index.IndexCommunityConfig;
import com.bm.live2.information.data.CommunityPost;
import com.bm.live2.information.ui.community.CommunityHttpApi;

import java.util.Iterator;
import java.util.List;

public class CommunityBaseVM extends LoadMoreVM<CommunityPost> {
    protected CommunityHttpApi api = new CommunityHttpApi();

    public CommunityBaseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Empty here; each subclass issues its own request.
     */
    @Override
    protected void load() {

    }

    /**
     * Removes in place every post whose circle name contains the text from
     * StringChartEncrypt.getJCai(), only while isCommunityFeature2 is false; the list must support
     * Iterator.remove, and an exception stops filtering with earlier removals kept.
     */
    public void ifShowCircleJc(List<CommunityPost> list) {
        if (!IndexCommunityConfig.isCommunityFeature2()) {
            try {
                Iterator<CommunityPost> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CommunityPost it = iterator.next();
                    if (it != null && !TextUtils.isEmpty(it.circleName) && it.circleName.contains(StringChartEncrypt.getJCai())) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Loads an anchor's broadcast records page by page through LoadMoreVM, asking getAnchorRecords for
 * the anchor id held in params with the base class's paging. Call setParams before loading so the
 * right anchor is requested.
 */
package com.bm.live2.information.ui.personal.vm.anchor;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.anchor.AnchorRecordGroup;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.AnchorZoneParams;
import com.bm.live2.information.http.PersonalHttpApi;

/**
 * An anchor's past broadcasts (records), grouped, page by page.
 */
public class AnchorRecordPresenter extends LoadMoreVM<AnchorRecordGroup> {
    private final PersonalHttpApi httpApi = new PersonalHttpApi();
    /**
     * Never null: a null passed to setParams is replaced by an empty instance, so load can always
     * read an anchor id.
     */
    private AnchorZoneParams params = new AnchorZoneParams();

    public AnchorRecordPresenter(@NonNull Application application) {
        super(application);
    }

    public void setParams(AnchorZoneParams params) {
        this.params = params == null ? new AnchorZoneParams() : params;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.getAnchorRecords(getParams(), params.getAnchorId(), getScopeCallback()));
    }
}

/*
 * Pages a video feed through LoadMoreVM. For every page after the first, it sends the ids of all
 * videos already held by the attached RecyclerView's adapter, together with the paging params, to
 * fetchVideoListExcluding. setRecyclerView must be called before loading more, or the id list goes
 * out empty.
 */
package com.bm.live2.micro_video.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.micro_video.api.ObriBexApi;
import com.bm.live2.micro_video.bean.ObriBex;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONArray;

public class ObriBexHomeVM extends LoadMoreVM<ObriBex> {

    private RecyclerView recyclerView;

    public ObriBexHomeVM(@NonNull Application application) {
        super(application);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private ObriBexApi api = new ObriBexApi();

    @Override
    protected void load() {

        JSONArray jsonArray = new JSONArray();
        try {
            // The first page sends an empty array; later pages send every id currently in the
            // adapter, e.g. 20 shown videos give a 20-element array.
            if (pageNum > 1) {
                if (recyclerView != null) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if (adapter != null) {
                        List<ObriBex> data = adapter.getData();
                        if (data != null && !data.isEmpty()) {
                            for (ObriBex video : data) {
                                jsonArray.put(video.getId());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.fetchVideoListExcluding(getParams(), jsonArray, getScopeCallback());
    }
}

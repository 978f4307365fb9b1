package com.bm.live2.information.ui.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A video news item with its comments (the route "/INFORMATION/InformationDetailActivity" that
 * lists open for mediaType 1): like the text detail, with the video article row.
 */
@Route(path = "/INFORMATION/InformationDetailActivity")
public class NewsVideoDetailActivity extends NewsTextDetailActivity {

    @Override
    protected boolean showsCoverRow() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<MultiItemEntity> data) {
        return new NewsVideoDetailQuickAdapter(data, this);
    }
}

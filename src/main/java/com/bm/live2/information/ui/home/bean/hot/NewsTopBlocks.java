package com.bm.live2.information.ui.home.bean.hot;

import com.bm.live2.information.data.InfoNews;

/**
 * A headline news item pinned at the top of the hot list (热点头图); shown as a news row.
 */
public class NewsTopBlocks extends InfoNews {
}

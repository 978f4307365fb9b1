package com.bm.live2.material.view.ui.fragemnt;

import com.bm.live2.common.base.BaseRefreshFragment;

/**
 * Base class for refreshable pages that a parent can ask to reload through refreshData.
 */
public abstract class MaterialBaseSelectFragment  extends BaseRefreshFragment {
    public abstract void reloadIfNeeded();

    /**
     * Switches the page's sort order. Pages without a sort order keep their list as it is.
     */
    public void toggleSort() {
    }
}

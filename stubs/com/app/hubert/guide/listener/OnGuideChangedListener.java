// Stand-in for NewbieGuide (com.app.hubert.guide): listener.OnGuideChangedListener.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    /** The guide has been shown. */
    void onShowed(Controller controller);

    /** The guide has been removed. */
    void onRemoved(Controller controller);
}

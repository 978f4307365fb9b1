// Stand-in for NewbieGuide (com.app.hubert.guide): listener.OnGuideChangedListener.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    /** onShowed. */
    void a(Controller controller);

    /** onRemoved. */
    void b(Controller controller);
}

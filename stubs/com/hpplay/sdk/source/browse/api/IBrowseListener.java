// Stand-in for the Lebo (Lelink) cast SDK's browse callback (com.hpplay.sdk.source.browse.api).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_STOP = 2;
    int BROWSE_ERROR_AUTH = -1;

    /** Browse result: code and the receivers found. */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

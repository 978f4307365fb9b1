// Stand-in for the Lebo (Lelink) cast SDK's browse callback (com.hpplay.sdk.source.browse.api),
// R8 name as the callers override it.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;
    int BROWSE_STOP = 2;
    int BROWSE_ERROR_AUTH = -1;

    /** Browse result: code and the receivers found. */
    void a(int resultCode, List<LelinkServiceInfo> list);
}

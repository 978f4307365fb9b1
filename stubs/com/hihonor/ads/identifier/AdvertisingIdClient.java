// Stand-in for the Honor ads identifier SDK (com.hihonor.ads.identifier.AdvertisingIdClient):
// there is no Honor identifier service here, so no advertising id info is returned (null).
package com.hihonor.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static class Info {
        public final String id;
        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }
}

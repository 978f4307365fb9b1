// Stand-in for Stetho (com.facebook.stetho.Stetho): no Chrome DevTools bridge here; init does
// nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}

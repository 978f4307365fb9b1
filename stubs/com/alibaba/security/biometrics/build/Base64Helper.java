// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.Base64Helper),
// as the callers use it: turns compressed image data into a Bitmap (null if it is not one).
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Base64Helper {
    public static Bitmap encode(byte[] data) {
        if (data == null) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}

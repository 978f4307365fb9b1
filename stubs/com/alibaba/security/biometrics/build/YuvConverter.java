// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.YuvConverter):
// NV21 camera data to JPEG, with Android's YuvImage.
package com.alibaba.security.biometrics.build;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class YuvConverter {
    public static byte[] toJpeg(byte[] nv21, int width, int height, int quality) {
        if (nv21 == null || width <= 0 || height <= 0) return null;
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), quality, out)) return null;
        return out.toByteArray();
    }
}

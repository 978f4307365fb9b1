// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.liveness.face.FaceFrame):
// one analysed camera frame: its image and what was detected on it.
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public abstract class FaceFrame {
    protected DetectInfo detectInfo;
    protected Bundle extras = new Bundle();

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public void setDetectInfo(DetectInfo detectInfo) {
        this.detectInfo = detectInfo;
    }

    /** The measured face attributes (the detect info). */
    public DetectInfo getFaceAttr() {
        return detectInfo;
    }

    public Bundle getExtras() {
        return extras;
    }

    public abstract int getFacesDetected();

    public abstract RectF getFacePosition();

    public abstract float getQuality();

    public abstract int getImageAngle();

    public abstract byte[] getImageData();

    public abstract int getImageHeight();

    public abstract int getImageWidth();

    public abstract byte[] getImageData(int formatType);

    public boolean hasFace() {
        return getFacesDetected() > 0;
    }

    public int getFaceCount() {
        return getFacesDetected();
    }

    public int getAngle() {
        return getImageAngle();
    }

    public Rect getFaceSize() {
        return detectInfo == null ? null : detectInfo.getFaceSize();
    }

    public Rect getFaceRect() {
        return detectInfo == null ? null : detectInfo.getFaceSize();
    }

    /**
     * The image scaled down to at most maxSide pixels, as JPEG, when the image data is a
     * compressed image; otherwise null.
     */
    public byte[] getThumbnail(int maxSide) {
        byte[] data = getImageData();
        if (data == null) return null;
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bmp == null) return null;
        float scale = Math.min(1f, (float) maxSide / Math.max(bmp.getWidth(), bmp.getHeight()));
        Bitmap small = scale < 1f
                ? Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)), Math.max(1, (int) (bmp.getHeight() * scale)), true)
                : bmp;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}

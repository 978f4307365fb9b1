// Stand-in for the Alibaba face liveness SDK's image helper
// (com.alibaba.security.biometrics.face.auth.FaceImageUtil): a frame's NV21 image as a compressed
// image, whole or cropped to the face.
package com.alibaba.security.biometrics.face.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.alibaba.security.biometrics.build.YuvConverter;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;

import java.io.ByteArrayOutputStream;

public class FaceImageUtil {
    /** The frame as JPEG. */
    public static byte[] getBitmapData(FaceFrame frame) {
        if (frame == null) return null;
        return YuvConverter.toJpeg(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), 90);
    }

    /** The whole frame in that format and quality. */
    public static byte[] getGlobalImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        Bitmap bmp = toBitmap(frame);
        return bmp == null ? null : compress(bmp, format, quality);
    }

    /** The face area of the frame in that format and quality. */
    public static byte[] getFaceImage(FaceFrame frame, Bitmap.CompressFormat format, int quality) {
        Bitmap bmp = toBitmap(frame);
        if (bmp == null) return null;
        Rect r = frame.getFaceSize();
        if (r != null) {
            Rect c = new Rect(Math.max(0, r.left), Math.max(0, r.top), Math.min(bmp.getWidth(), r.right), Math.min(bmp.getHeight(), r.bottom));
            if (c.width() > 0 && c.height() > 0) bmp = Bitmap.createBitmap(bmp, c.left, c.top, c.width(), c.height());
        }
        return compress(bmp, format, quality);
    }

    private static Bitmap toBitmap(FaceFrame frame) {
        byte[] jpeg = getBitmapData(frame);
        return jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static byte[] compress(Bitmap bmp, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(format, quality, out);
        return out.toByteArray();
    }
}

// Stand-in for the Alibaba face liveness SDK's detector (com.alibaba.security.biometrics.liveness.face.LivenessDetector):
// the face engine interface, its action types, failure types and listener.
package com.alibaba.security.biometrics.liveness.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.List;

public abstract class LivenessDetector {

    public enum DetectType {
        NONE(0), KEEP_STILL(1), BLINK(2), MOUTH(3), POS_YAW(4), POS_PITCH(5), POS_PITCH_UP(6), POS_PITCH_DOWN(7),
        BLINK_STILL(8), MOUTH_STILL(9), YAW_STILL(10), PITCH_STILL(11), AIMLESS(12), DONE(13);

        private final int value;

        DetectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type with that value, or NONE. */
        public static DetectType valueOf(int value) {
            for (DetectType t : values()) {
                if (t.value == value) return t;
            }
            return NONE;
        }
    }

    public enum DetectFailedType {
        UNKNOWN(0), TIMEOUT(1), NO_FACE(2), MINE(3), NOT_LIVE(4);

        private final int value;

        DetectFailedType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface DetectListener {
        DetectType onDetectSuccess(FaceFrame frame, DetectType detectType);

        void onDetectError(int errorType);

        void onDetectFailed(int failedType, Bundle data);

        void onFrameDetected(long timestamp, FaceFrame frame);

        void onMessage(int msgId, Bundle data);

        void onError(int errorCode, Bundle data);

        default void onDetectMessage(int stage, Bundle message) {
        }

        default DetectType getNextDetectType(FaceFrame frame, DetectType type) {
            return null;
        }
    }

    public abstract boolean init(Context context, Bundle params);

    public abstract void setDetectListener(DetectListener listener);

    public abstract void setDetectType(DetectType type);

    public abstract boolean doDetect(byte[] data, int width, int height, int rotation);

    public abstract boolean detect(byte[] data, int width, int height, int rotation, Bundle extras);

    public abstract void reset();

    public abstract void release();

    public abstract List<FaceFrame> getActionFrames();

    public abstract List<FaceFrame> getBestFrames();

    public abstract Rect getFaceRect();

    public abstract byte[] getGlobalImage();

    public abstract byte[] getLocalImage();

    public abstract byte[] getQualityImage();

    public abstract byte[] getLessQualityImage();
}

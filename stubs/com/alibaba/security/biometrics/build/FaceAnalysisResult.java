// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.FaceAnalysisResult): what the face engine found on one image.
package com.alibaba.security.biometrics.build;

import android.graphics.Rect;

public class FaceAnalysisResult {

    public enum Quality {
        LOW(0), MIDDLE(1), HIGH(2);

        private final int value;

        Quality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public Rect faceRect = new Rect();
    public float[] landmarks = new float[24];
    public boolean faceDetected;
    public float brightness;
    public float faceQuality;
    public float pitch;
    public float yaw;
    public float strength;
    public float lightScore;
    public float angle;
    public float landmarkScore;
    public float brightDiff;
    public float backHightLight;
    public float faceSpeed;
    public Quality quality = Quality.LOW;

    public Quality getQuality() {
        return quality;
    }

}

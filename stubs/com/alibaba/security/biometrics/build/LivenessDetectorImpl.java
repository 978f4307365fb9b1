// Stand-in for the Alibaba face liveness SDK's detector implementation
// (com.alibaba.security.biometrics.build.LivenessDetectorImpl): there is no face engine here, so
// it cannot be initialised (init answers false) and analyses no frame; it keeps its configuration,
// listener and current action type.
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.ArrayList;
import java.util.List;

public class LivenessDetectorImpl extends LivenessDetector {
    private final DetectConfig config;
    private DetectListener listener;
    private DetectType detectType = DetectType.NONE;
    private final List<FaceFrame> actionFrames = new ArrayList<>();
    private final List<FaceFrame> bestFrames = new ArrayList<>();

    public LivenessDetectorImpl(DetectConfig config) {
        this.config = config;
    }

    public DetectConfig getConfig() {
        return config;
    }

    /** No face engine here. */
    @Override
    public boolean init(Context context, Bundle params) {
        return false;
    }

    @Override
    public void setDetectListener(DetectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDetectType(DetectType type) {
        detectType = type;
    }

    public DetectType getDetectType() {
        return detectType;
    }

    /** No face engine here: nothing is analysed. */
    @Override
    public boolean doDetect(byte[] data, int width, int height, int rotation) {
        return false;
    }

    @Override
    public boolean detect(byte[] data, int width, int height, int rotation, Bundle extras) {
        return false;
    }

    @Override
    public void reset() {
        actionFrames.clear();
        bestFrames.clear();
        detectType = DetectType.NONE;
    }

    @Override
    public void release() {
        reset();
        listener = null;
    }

    @Override
    public List<FaceFrame> getActionFrames() {
        return actionFrames;
    }

    @Override
    public List<FaceFrame> getBestFrames() {
        return bestFrames;
    }

    @Override
    public Rect getFaceRect() {
        return null;
    }

    @Override
    public byte[] getGlobalImage() {
        return null;
    }

    @Override
    public byte[] getLocalImage() {
        return null;
    }

    @Override
    public byte[] getQualityImage() {
        return null;
    }

    @Override
    public byte[] getLessQualityImage() {
        return null;
    }
}

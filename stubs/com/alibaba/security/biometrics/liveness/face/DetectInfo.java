// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.liveness.face.DetectInfo): what the detector measured on one frame (positions, scores, quality).
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;

public class DetectInfo {
    protected Rect faceSize;
    protected RectF facePosition;
    protected Rect leftEyeRect;
    protected Rect rightEyeRect;
    protected Rect faceRect;
    protected float brightness;
    protected float faceQuality;
    protected float quality;
    protected float pitch;
    protected float yaw;
    protected float strength;
    protected float lightScore;
    protected float angle;
    protected float landmarkScore;
    protected float brightDiff;
    protected float backHightLight;
    protected float faceSpeed;
    protected float gaussianBlur;
    protected float motionBlur;
    protected float mouthScore;
    protected float blinkScore;
    protected float pitchScore;
    protected float yawScore;
    protected boolean checkVolume;
    protected boolean detected;
    protected int checkResult;

    public Rect getFaceSize() {
        return faceSize;
    }

    public void setFaceSize(Rect faceSize) {
        this.faceSize = faceSize;
    }

    public RectF getFacePosition() {
        return facePosition;
    }

    public void setFacePosition(RectF facePosition) {
        this.facePosition = facePosition;
    }

    public Rect getLeftEyeRect() {
        return leftEyeRect;
    }

    public void setLeftEyeRect(Rect leftEyeRect) {
        this.leftEyeRect = leftEyeRect;
    }

    public Rect getRightEyeRect() {
        return rightEyeRect;
    }

    public void setRightEyeRect(Rect rightEyeRect) {
        this.rightEyeRect = rightEyeRect;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getFaceQuality() {
        return faceQuality;
    }

    public void setFaceQuality(float faceQuality) {
        this.faceQuality = faceQuality;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public float getLightScore() {
        return lightScore;
    }

    public void setLightScore(float lightScore) {
        this.lightScore = lightScore;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getLandmarkScore() {
        return landmarkScore;
    }

    public void setLandmarkScore(float landmarkScore) {
        this.landmarkScore = landmarkScore;
    }

    public float getBrightDiff() {
        return brightDiff;
    }

    public void setBrightDiff(float brightDiff) {
        this.brightDiff = brightDiff;
    }

    public float getBackHightLight() {
        return backHightLight;
    }

    public void setBackHightLight(float backHightLight) {
        this.backHightLight = backHightLight;
    }

    public float getFaceSpeed() {
        return faceSpeed;
    }

    public void setFaceSpeed(float faceSpeed) {
        this.faceSpeed = faceSpeed;
    }

    public float getGaussianBlur() {
        return gaussianBlur;
    }

    public void setGaussianBlur(float gaussianBlur) {
        this.gaussianBlur = gaussianBlur;
    }

    public float getMotionBlur() {
        return motionBlur;
    }

    public void setMotionBlur(float motionBlur) {
        this.motionBlur = motionBlur;
    }

    public float getMouthScore() {
        return mouthScore;
    }

    public void setMouthScore(float mouthScore) {
        this.mouthScore = mouthScore;
    }

    public float getBlinkScore() {
        return blinkScore;
    }

    public void setBlinkScore(float blinkScore) {
        this.blinkScore = blinkScore;
    }

    public float getPitchScore() {
        return pitchScore;
    }

    public void setPitchScore(float pitchScore) {
        this.pitchScore = pitchScore;
    }

    public float getYawScore() {
        return yawScore;
    }

    public void setYawScore(float yawScore) {
        this.yawScore = yawScore;
    }

    public boolean isCheckVolume() {
        return checkVolume;
    }

    public void setCheckVolume(boolean checkVolume) {
        this.checkVolume = checkVolume;
    }

    public boolean isDetected() {
        return detected;
    }

    public void setDetected(boolean detected) {
        this.detected = detected;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

}

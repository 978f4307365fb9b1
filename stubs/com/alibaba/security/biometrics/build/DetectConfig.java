// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.DetectConfig): the face engine's thresholds.
package com.alibaba.security.biometrics.build;

public class DetectConfig {
    protected float maxScore;
    protected int timeout;
    protected boolean debug;
    protected float activeActionThreshold;
    protected float notActiveActionThreshold;
    protected int nfThreshold;
    protected float yawThreshold;
    protected float pitchThreshold;
    protected int compressQuality;

    public float getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public float getActiveActionThreshold() {
        return activeActionThreshold;
    }

    public void setActiveActionThreshold(float activeActionThreshold) {
        this.activeActionThreshold = activeActionThreshold;
    }

    public float getNotActiveActionThreshold() {
        return notActiveActionThreshold;
    }

    public void setNotActiveActionThreshold(float notActiveActionThreshold) {
        this.notActiveActionThreshold = notActiveActionThreshold;
    }

    public int getNfThreshold() {
        return nfThreshold;
    }

    public void setNfThreshold(int nfThreshold) {
        this.nfThreshold = nfThreshold;
    }

    public float getYawThreshold() {
        return yawThreshold;
    }

    public void setYawThreshold(float yawThreshold) {
        this.yawThreshold = yawThreshold;
    }

    public float getPitchThreshold() {
        return pitchThreshold;
    }

    public void setPitchThreshold(float pitchThreshold) {
        this.pitchThreshold = pitchThreshold;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

}

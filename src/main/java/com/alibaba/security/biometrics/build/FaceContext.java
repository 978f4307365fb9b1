/*
 * Holds the mutable state of one recognition run: stage, counters, frame indices, the current and
 * previous face frames, results, and three Bundles for info, results and state. getInstance
 * creates one shared instance lazily and release drops it, so every getInstance caller sees the
 * same object until release. reset clears the per-attempt counters, the state and info bundles and
 * optionally the frames. The stage, retry count, result bundle, results, start time and camera
 * angle survive a reset.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 识别过程的环境
 *
 */

public class FaceContext {

    protected int stage = 0;//识别过程的阶段

    // 检测次数
    protected int detectCount = 0;

    private boolean finished;//识别过程是否结束

    private boolean needBest = false;

    protected int frameCount = 0;
    /**
     * reset puts -100 in both indices, while a freshly built context starts them at 0.
     */
    protected int lastFaceIndex;
    protected int lastActionIndex;

    protected int retryCount = 0; // 重试次数

    protected boolean faceChecked = false;

    /**
     * 人脸超时帧数
     */
    protected int timeoutFrames = 0;

    /**
     * 跳过帧数
     */
    protected int frameSkip = 0;

    protected Bundle infoBundle, resultBundle, stateBundle;//信息包、结果包、状态包

    protected int errorCode = 0;//错误码

    protected FrameCounter frameCounter;//帧计数器

    protected Bitmap bitmap = null;

    protected FaceFrame faceFrame;
    protected FaceFrame previousFrame;

    protected ActionResult actionResult;
    protected LivenessResult livenessResult;

    protected long startTime = 0;

    protected int cameraAngle = 0;

    /**
     * Created on first use by getInstance and shared by all its callers.
     */
    private static FaceContext instance;

    public static FaceContext getInstance() {
        if (instance == null) {
            instance = new FaceContext();
        }
        return instance;
    }

    /**
     * After this, the next getInstance call builds a new context with every field back at its
     * initial value. Code still holding the old reference keeps using the old object.
     */
    public static void release() {
        instance = null;
    }

    /**
     * Because the counter and all three bundles are created here, the getters' null checks only
     * come into play if a field is set to null elsewhere.
     */
    public FaceContext() {
        LogUtil.d("FaceContext()");
        frameCounter = new FrameCounter();
        resultBundle = new Bundle();
        stateBundle = new Bundle();
        infoBundle = new Bundle();
    }

    public FaceContext setFrameSkip(int frameSkip){
        this.frameSkip = frameSkip;
        return this;
    }

    public FaceContext setCameraAngle(int cameraAngle) {
        this.cameraAngle = cameraAngle;
        return this;
    }

    /**
     * 获取帧计数器
     */
    public FrameCounter getFrameCounter(){
        return frameCounter;
    }

    /**
     * 获取人脸列表的索引
     */
    public int getLastFaceIndex() {
        return lastFaceIndex;
    }

    /**
     * 获取超时帧数
     */
    public int getTimeoutFrames() {
        return timeoutFrames;
    }

    /**
     * 获取动作列表的索引
     */
    public int getLastActionIndex() {
        return lastActionIndex;
    }

    /**
     * 获取结果包
     */
    public Bundle getResultBundle() {
        // Recreated lazily if null, so this getter never returns null.
        if(this.resultBundle == null) {
            this.resultBundle = new Bundle();
        }
        return this.resultBundle;
    }

    /**
     * 获取图片包
     */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * 获取开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取阶段信息
     */
    public int getStage() {
        return stage;
    }

    /**
     * 获取相机角度
     */
    public int getCameraAngle() {
        return cameraAngle;
    }

    public void resetAll(){
        // Same as reset(false), so both face frames are dropped too.
        reset(false);
    }

    //设置开始时间
    public FaceContext setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
    }

    public void setLivenessResult(LivenessResult livenessResult) {
        this.livenessResult = livenessResult;
    }

    public void setFaceFrame(FaceFrame faceFrame) {
        this.faceFrame = faceFrame;
    }

    public void setNeedBest(boolean needBest) {
        this.needBest = needBest;
    }

    public void setDetectCount(int detectCount) {
        this.detectCount = detectCount;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLastFaceIndex(int lastFaceIndex) {
        this.lastFaceIndex = lastFaceIndex;
    }

    public void setFaceChecked(boolean faceChecked) {
        this.faceChecked = faceChecked;
    }

    public void setLastActionIndex(int lastActionIndex) {
        this.lastActionIndex = lastActionIndex;
    }

    public void reset(boolean keepFaceFrame) {
        LogUtil.d("FaceContext.reset");
        // A new counter restarts getFrameIndex and getNextFrameIndex from the counter's starting
        // index.
        frameCounter = new FrameCounter();
        getStateBundle().clear();
        getInfoBundle().clear();
        finished = false;
        detectCount = 0;
        lastFaceIndex = -100;
        lastActionIndex = -100;
        frameCount = 0;
        timeoutFrames = 0;
        // With keepFaceFrame true, the current and previous frames survive the reset.
        if (!keepFaceFrame) {
            faceFrame = null;
            previousFrame = null;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public FaceContext setErrorCode(int row){
        this.errorCode = row;
        return this;
    }

    public boolean isFaceChecked(){
        return faceChecked;
    }

    public FaceContext setStage(int stage) {
        this.stage = stage;
        return this;
    }

    public int getFrameIndex() {
        return frameCounter.getIndex();
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    public FaceFrame getFaceFrame() {
        return faceFrame;
    }

    public LivenessResult getLivenessResult() {
        // Created empty on first access, so callers can fill it without a null check.
        if(livenessResult == null) {
            livenessResult = new LivenessResult();
        }

        return livenessResult;
    }

    public Bundle getInfoBundle() {
        if(infoBundle == null) {
            infoBundle = new Bundle();
        }

        return infoBundle;
    }

    public Bundle getStateBundle() {
        if(stateBundle == null) {
            stateBundle = new Bundle();
        }
        return stateBundle;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Returns one past the counter's current index; it does not advance the counter.
     */
    public int getNextFrameIndex() {
        return frameCounter.getIndex() + 1;
    }

    public int getDetectCount() {
        return detectCount;
    }

    /**
     * Only ever counts up; reset or setDetectCount bring it back down.
     */
    public void incrementDetectCount() {
        detectCount++;
    }

}

/*
 * Runs one face liveness session from camera preview to final result. Preview frames are passed to
 * the LivenessDetector, whose callbacks return here and advance a phase number held by
 * FaceContext's frame counter: adjust (1), adjust done (2), action (3), between actions (4),
 * recognition retry (5) and finished (7). Along the way the best-quality, global, local and
 * per-action images are DES-encrypted into app files and recorded in the shared LivenessResult,
 * and the face may be compared against a template, partly on a background HandlerThread. Fatal
 * codes stop detection and reach LivenessListener.onFail, while warning codes reach onWarning.
 * Callers construct the controller, set the listener and audio player, call initDetector, then
 * startFaceDetect, feed onPreviewFrame, and finish with releaseDetect.
 */
package com.alibaba.security.biometrics.build;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.FaceImageUtil;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.result.Mine;
import com.alibaba.security.biometrics.face.auth.util.DESCoder;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.facerecognition.FaceRecognitionResult;
import com.alibaba.security.biometrics.facerecognition.FaceRecognizerFactory;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 人脸活体检测控制器，作为人脸活体检测服务的管理类，控制活体检测流程的执行，管理相关各个对象的生命周期
 */
public class FaceLivenessController implements TimeoutTimer.TimeoutListener, CameraSurfaceView.PreviewListener,
        LivenessDetector.DetectListener {
    //以下分别为相关各个对象，上下文、相关配置、相关扩展接口
    protected Context                                context;
    /**
     * Supplies the parameter bundle, an optional cached face recognizer and the callback consulted
     * when too many action failures occur.
     */
    protected AuthContext                            authContext;
    /**
     * Receives the final numeric outcome through reportFail: 0 after a successful session and 200
     * when an unexpected Throwable is caught in a flow step.
     */
    protected ErrorHandler                           errorHandler;
    protected FaceParamsHelper                       paramsHelper;
    /**
     * Built in the constructor with this controller as its listener; onPreviewFrame feeds it raw
     * preview data, and changeDetectType switches what it looks for.
     */
    protected LivenessDetector                       detector;
    /**
     * Produces the ordered action list in startActionDetect from KEY_ACTION_COUNT.
     */
    protected ActionSequencer                        actionSequencer;
    /**
     * Fed sensor events only while the frame counter runs; a true check() turns into code 1004 for
     * every processed frame.
     */
    protected FaceStateChecker                       stateChecker;
    /**
     * Bound to the main looper; it carries the prompt replay loop, the scheduling of the next
     * action and the final success callback.
     */
    protected Handler                                mainHandler;
    /**
     * Background thread for the queued face comparisons and for the delayed parameter-event wait;
     * it is started in the constructor and quit in releaseDetect.
     */
    protected HandlerThread                          recognizeThread;
    protected Handler                                recognizeHandler;
    /**
     * Per-session timeout, reset and started by startFaceDetect and polled after every processed
     * frame in onFrameDetected.
     */
    protected TimeoutTimer                           timeoutTimer;
    /**
     * Cleared by clearFrames and read back only by saveDebugImages in this class, which writes its
     * entries as the "_2" images.
     */
    protected Vector<FaceFrame>                      actionFrames      = new Vector<FaceFrame>();
    protected LivenessListener                       listener;
    protected AudioPlayer                            audioPlayer;
    /**
     * Fallback source for saveBestFrameImage, which uses element 0 when FaceContext holds no
     * stored face frame.
     */
    protected Vector<FaceFrame>                      frameBuffer       = new Vector<FaceFrame>();
    /**
     * Set back to 0 each time startAction begins a new action.
     */
    protected int                                    frameIndex        = 0;
    /**
     * Debug-only trace of action start, stop, success and failure lines, handed to writeDebugLog
     * on release.
     */
    private   StringBuilder                          logBuilder        = new StringBuilder();
    /**
     * Rolling window of the last 30 preview frames, filled only when Setting.DEBUG is on and
     * written out by saveHistoryImages.
     */
    protected List<YuvImage>                         yuvHistory        = new LinkedList<YuvImage>();
    /**
     * Cleared at each session start and read from the camera on the first accepted preview frame,
     * so a size change between sessions is picked up.
     */
    protected Camera.Size                            previewSize;
    protected long                                   startTime         = 0L;
    //播放语音提示
    private   Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            DetectType detectType = FaceContext.getInstance().getFrameCounter().getCurrentType();
            playAudio(detectType);
            startAutoPlay();
        }
    };
    /**
     * Emptied at each session start.
     */
    protected List<Rect>  faceRects = new LinkedList<Rect>();

    /**
     * If context or authContext is null the constructor only logs and returns, so every later
     * field stays null.
     */
    public FaceLivenessController(Context context, AuthContext authContext,
                                  ErrorHandler errorHandler) {
        if (context == null) {
            LogUtil.error("context is null");
            return;
        } else {
            this.context = context;
        }
        if (authContext == null) {
            LogUtil.error("AuthContext is null");
            return;
        } else {
            this.authContext = authContext;
        }
        // May be null; reportFail checks for that before use.
        this.errorHandler = errorHandler;
        // 初始化配置
        this.paramsHelper = FaceParamsHelper.create(authContext.getParams());
        // 初始化活体检测器，创建失败时再创建一次
        detector = DetectorFactory.buildDetector(paramsHelper);
        // Detector creation gets one retry; if the second build also returns null the constructor
        // throws, so a controller never exists with a null detector once the two context checks
        // pass.
        if (detector != null) {
            detector.setDetectListener(this);
        } else {
            LogUtil.error("mDetector create failed, creat again");
            detector = DetectorFactory.buildDetector(paramsHelper);
            if (detector != null) {
                detector.setDetectListener(this);
            } else {
                LogUtil.error("mDetector create failed");
                throw new RuntimeException("init Detector failed");
            }
        }
        // 初始化动作序列生成策略
        actionSequencer = DetectorFactory.buildStrategy(paramsHelper);
        // 初始化敏感状态检测
        stateChecker = new FaceStateChecker(context);
        // 初始化Handler和活体检测超时时间
        timeoutTimer = new TimeoutTimer(
                paramsHelper.getParams().getInt("K_TIMEOUT", Setting.TIMEOUT));
        // Timeout callbacks such as onCountdown come back to this controller.
        timeoutTimer.setListener(this);
        mainHandler = new Handler(Looper.getMainLooper());
        // The thread must be started before its looper is read on the next line, because getLooper
        // waits for a started thread.
        recognizeThread = new HandlerThread("face_recognize_thread");
        recognizeThread.start();
        recognizeHandler = new Handler(recognizeThread.getLooper());
    }
/**
 * 保存检测到的人脸图像信息
 */
    private boolean saveImage(byte[] data, String key, String preFix, ImageResult image,
                              String extent) {
        // The session key from LivenessResult.getK() serves as the DES key, while the digest
        // recorded below is taken over the unencrypted bytes.
        byte[] toSaveData = encryptWithKey(key, data);
        // The file name comes from the hashed prefix plus extension alone, not from the key. A
        // later save with the same prefix, for example "best", therefore writes to the same path
        // under the app files directory.
        image.setP(context.getFilesDir().toString() + "/" + StringUtil.hash(
                preFix) + extent);
        // The path is set on the ImageResult before the write, so it stays set even when the write
        // fails; only the digest and the dt flag depend on success.
        if (FileUtil.write(new File(image.getP()), toSaveData)) {
            image.setD(HashUtil.digest(data));
            image.setDt(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the small whole-frame image. It reuses the Gi object already on FaceContext's result,
     * so the timestamp set earlier by saveGlobalImage is kept, and it only attaches that object to
     * the passed result when the write succeeds.
     */
    private void saveGlobalImageData(LivenessResult livenessResult, byte[] imagedata) {
        if (imagedata == null) {
            LogUtil.error("Save global image fail imageData=null");
            return;
        }
        ImageResult globalImage = FaceContext.getInstance().getLivenessResult().getGi();
        if (globalImage == null) {
            globalImage = new ImageResult();
        }
        if (saveImage(imagedata, livenessResult.getK(), "global",
                globalImage, ".png")) {
            livenessResult.setGi(globalImage);
        } else {
            LogUtil.error("Save global image fail:" + globalImage);
        }
    }

    /**
     * Debug helper that writes the frame's thumbnail, sized by the value 200, unencrypted to the
     * given file.
     */
    private void saveThumbnail(FaceFrame frame, File file) {
        byte[] data = frame.getThumbnail(200);
        FileUtil.write(file, data);
    }

    /**
     * Plays nothing for AIMLESS, without a player, while a clip is still playing, or when rawIdFor
     * returns 0. Each clip that does start is reported as event 10008 with the action type value.
     */
    private void playAudio(DetectType type) {
        LogUtil.debug("=playAudio");
        if (type != DetectType.AIMLESS && audioPlayer != null && !audioPlayer.isPlaying()) {
            int toplayraw = rawIdFor(type);
            if (toplayraw != 0 && audioPlayer != null) {
                audioPlayer.play(toplayraw);
                Bundle data10008 = new Bundle();
                data10008.putInt("snd_c", type.getValue());
                ErrorReporter.getInstance()
                        .onEvent("10008",
                                data10008);
            }
        }
    }

    /**
     * Maps each action and its still variant to one clip, for example BLINK_STILL to the BLINK
     * clip. POS_PITCH, POS_PITCH_DOWN and PITCH_STILL all use the POS_PITCH_DOWN entry, and any
     * other type such as KEEP_STILL or DONE gives 0, meaning no clip.
     */
    private int rawIdFor(DetectType type) {
        int toplayraw;
        switch (type) {
            case BLINK:
            case BLINK_STILL:
                toplayraw = ActionRawType.BLINK.getRaw();
                break;
            case MOUTH:
            case MOUTH_STILL:
                toplayraw = ActionRawType.MOUTH.getRaw();
                break;
            case POS_PITCH:
            case POS_PITCH_DOWN:
            case PITCH_STILL:
                toplayraw = ActionRawType.POS_PITCH_DOWN.getRaw();
                break;
            case POS_PITCH_UP:
                toplayraw = ActionRawType.POS_PITCH_UP.getRaw();
                break;
            case POS_YAW:
            case YAW_STILL:
                toplayraw = ActionRawType.POS_YAW.getRaw();
                break;
            default:
                toplayraw = 0;
                break;
        }
        return toplayraw;
    }

    /**
     * 报错信息
     */
    private void reportError(int errorCode) {
        // Sends the code with an empty bundle; codes that are neither fatal nor warning are
        // dropped by dispatchError.
        dispatchError(errorCode, new Bundle());
    }

    /**
     * Same pattern as saveGlobalImageData, but for the Li (local) image, saved under the "local"
     * prefix.
     */
    private void saveLocalImageData(LivenessResult livenessResult, byte[] imagedata) {
        if (imagedata == null) {
            LogUtil.error("Save local image fail imageData=null");
            return;
        }
        ImageResult localImageResult = FaceContext.getInstance().getLivenessResult().getLi();
        if (localImageResult == null) {
            localImageResult = new ImageResult();
        }
        if (saveImage(imagedata, livenessResult.getK(), "local",
                localImageResult, ".png")) {
            livenessResult.setLi(localImageResult);
        } else {
            LogUtil.error("Save local image fail:" + localImageResult);
        }
    }

    /**
     * 接受每一帧图像数据
     */
    private void processFrame(FaceFrame frame) {
        // Called once per detector frame after the frame count is updated. The work depends on the
        // phase: before adjust ends it may run an early template comparison; at phase 2 it starts
        // the action sequence; at phase 5 it runs the timed recognition retry. Afterwards the
        // sensor state check may raise warning 1004. Any Throwable is reported and turned into
        // errorHandler code 200.
        LogUtil.debug("doFrameDetected");
        try {
            // 检测到人脸
            if (listener != null) {
                // Every frame reaches the listener, including frames with no face, before any
                // phase logic runs.
                listener.onFaceFrame(frame);
            }
            // 进行照人脸照片对比
            if (FaceContext.getInstance().getFrameCounter().getPhase() < 2) {
                // The per-frame comparison happens here only when recognition is on and
                // K_FACE_IMG_CHECK_ENABLE is off; with image check on, the comparison runs once
                // from onAdjustEnd instead.
                if (paramsHelper != null &&
                        paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false) &&
                        !paramsHelper.getParams()
                                .getBoolean("K_FACE_IMG_CHECK_ENABLE", false)) {
                    //adjustEnd 之前执行faceRecognize
                    LogUtil.debug("doFaceRecognize before adjustEnd");
                    // The condition short-circuits, so a frame without a face or at or below
                    // Setting.MIN_BRIGHTNESS never reaches the costly comparison. A matching frame
                    // becomes the stored best frame, its stats fill the quality image, the images
                    // are saved and onAdjustEnd advances the phase.
                    if (frame.hasFace() && frame.getFaceAttr()
                            .getBrightness() > Setting.MIN_BRIGHTNESS && doFaceRecognize(
                            frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), frame.getAngle())) {
                        FaceContext.getInstance().setFaceFrame(frame);
                        fillImageStats(frame, FaceContext.getInstance().getLivenessResult().getQi());
                        saveBestFrameImage(FaceContext.getInstance().getLivenessResult());
                        onAdjustEnd(frame);
                    }
                }
            } else if (FaceContext.getInstance().getFrameCounter().getPhase() == 2) {
                //根据动作个数开启进入活体检测阶段
                if (getParamsHelper().getParams().getInt("KEY_ACTION_COUNT", 2) > 0) {
                    startActionDetect();
                }
            } else if (FaceContext.getInstance().getFrameCounter().getPhase() == 5) {
                // The retry window is 3000 ms from startRecognizeRetry. For example, if the retry
                // started at time T, a frame at T+3001 ms finishes the session through
                // finishRecognize even without a match.
                if (System.currentTimeMillis() - FaceContext.getInstance()
                        .getStartTime() > 3000L) {
                    finishRecognize(frame);
                } else if (this.paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE",
                        false)) {
                    // During the retry window, each frame that has a face queues one comparison on
                    // the background thread.
                    LogUtil.debug("doFaceRecognize in PHASE_RECOGNIZING");
                    if (frame.hasFace()) {
                        recognizeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The phase is checked again on the background thread because,
                                    // by the time the queued task runs, the window may have closed
                                    // or another comparison may already have finished the session.
                                    if (FaceContext.getInstance().getFrameCounter().getPhase() == 5) {
                                        if (doFaceRecognize(frame.getImageData(), frame.getImageWidth(),
                                                frame.getImageHeight(), frame.getAngle())) {
                                            finishRecognize(frame);
                                        }
                                    }
                                } catch (Throwable t) {
                                }
                            }
                        });
                    }
                }
            }
            // The sensor check runs for every frame in every phase; the phase < 7 test keeps the
            // warning from reaching the listener once the session has ended.
            int code = getFaceErrorCode(frame);
            if (code != 0 && FaceContext.getInstance().getFrameCounter().getPhase() < 7) {
                dispatchError(code, new Bundle());
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
    }

    /**
     * Fatal codes stop detection first and then call onFail with the bundle; warning codes call
     * onWarning without it. Any other code is only logged.
     */
    private void dispatchError(int code, Bundle msg) {
        LogUtil.debug("onDetectError:" + code);
        // 中断流程的错误
        if (isFatalCode(code)) {
            stopDetect();
            if (listener != null) {
                listener.onFail(code, msg);
            } else {
                LogUtil.debug("livenessListener != null");
            }
        }
        // 警告
        else if (isWarningCode(code)) {
            if (listener != null) {
                listener.onWarning(code);
            } else {
                LogUtil.debug("livenessListener != null");
            }
        }
    }

    /**
     * Finishes a retry session only while still in phase 5. finishDetectSuccess moves the phase to
     * 7, so a second call coming from the timer path or from the background match returns at the
     * check below.
     */
    private void finishRecognize(FaceFrame frame) {
        LogUtil.debug("doRecogizeEnd");
        try {
            if (FaceContext.getInstance().getFrameCounter().getPhase() != 5) {
                return;
            }

            finishDetectSuccess();
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
    }

    /**
     * Forwards the code to the error handler; success also goes through here as code 0.
     */
    private void reportFail(int code) {
        if (errorHandler != null) {
            errorHandler.onResult(code);
        }
    }

    /**
     * Runs after each finished action. When the counter reports DONE, it needs a saved quality
     * image: then it either opens the recognition retry (recognition and retry enabled, and the
     * stored comparison result is 0, meaning the score was not above the threshold) or reports
     * success; without the image it raises fatal 1005. For any other type it schedules the next
     * action.
     */
    private void checkDetectProgress() {
        final DetectType type = FaceContext.getInstance().getFrameCounter().getCurrentType();
        if (type == DetectType.DONE) {
            if (hasQualityFrame2()) {
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE") && paramsHelper.getParams()
                        .getBoolean("KEY_FACE_RECOGNIZE_RETRY") &&
                        FaceContext.getInstance().getLivenessResult().getRecognizeResult()
                                == 0) {
                    // 开启重试
                    startRecognizeRetry();
                    // Returning here skips the debug image dump; the retry path ends later through
                    // finishRecognize.
                    return;
                } else {
                    // 检测成功
                    finishDetectSuccess();
                }
            } else {
                LogUtil.error("!hasQualityFrame()");
                reportError(1005);
            }
            if (Setting.DEBUG) {
                saveDebugImages();
            }
        }
        // The next action is posted to the main looper rather than called inline, and it only
        // starts if the counter is still running when the post runs, so a stop in between cancels
        // it.
        LogUtil.info("detectProcess--");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type != DetectType.DONE && FaceContext.getInstance().getFrameCounter().isRunning()) {
                    FaceContext.getInstance().getFrameCounter().setPhase(3);
                    startAction(type);
                }
            }
        }, 0);
    }

    // 进入人脸比对重试阶段
    private void startRecognizeRetry() {
        // Phase 5 makes processFrame run the timed comparison loop, and the start time set here
        // anchors its 3000 ms window.
        FaceContext.getInstance().getFrameCounter().setPhase(5);
        FaceContext.getInstance().setStartTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onRecognizeStart();
        }
    }

    /**
     * 生成key
     */

    private String generateFaceKey() {
        // Builds a fresh per-session key by hashing the current time in milliseconds joined with a
        // random double scaled by 10000; the key both encrypts the saved images and is stored in
        // LivenessResult.
        return StringUtil.hash("" + System.currentTimeMillis() + new SecureRandom().nextDouble() * 10000.0);
    }

    /**
     * True only when FaceContext's result has a quality image with a recorded path, which
     * saveImage sets on any save attempt.
     */
    private boolean hasQualityFrame2() {
        return FaceContext.getInstance().getLivenessResult() != null
                && FaceContext.getInstance().getLivenessResult().getQi() != null
                && FaceContext.getInstance().getLivenessResult().getQi().getP() != null;
    }

    /**
     * sendParamsEvent
     */
    private void sendParamsEvent() {
        // 10003
        Bundle data10003 = new Bundle();
        // Reports event 10003 with camera size and rotation, the action thresholds, up to five
        // action type values, retry and failure limits, timeouts and image quality limits.
        data10003.putInt("cam_w", CameraMgr.getInstance().getPreviewWidth());
        data10003.putInt("cam_h", CameraMgr.getInstance().getPreviewHeight());
        data10003.putInt("cam_a", DisplayUtil.getRotation());
        data10003.putFloat("act_th",
                paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD",
                        Setting.ACTIVE_ACTION_THRESHOLD));
        data10003.putFloat("act_wr_th",
                paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD",
                        Setting.NOT_ACTIVE_ACTION_THRESHOLD));
        // Only the first five actions are reported; a sequence of six or more still shows its full
        // count in act_c.
        int actionCount = FaceContext.getInstance().getFrameCounter().getActionCount();
        data10003.putInt("act_c", actionCount);
        if (actionCount > 0) {
            data10003.putInt("act_1",
                    FaceContext.getInstance().getFrameCounter().getActions().get(0).getValue());
        }
        if (actionCount > 1) {
            data10003.putInt("act_2",
                    FaceContext.getInstance().getFrameCounter().getActions().get(1).getValue());
        }
        if (actionCount > 2) {
            data10003.putInt("act_3",
                    FaceContext.getInstance().getFrameCounter().getActions().get(2).getValue());
        }
        if (actionCount > 3) {
            data10003.putInt("act_4",
                    FaceContext.getInstance().getFrameCounter().getActions().get(3).getValue());
        }
        if (actionCount > 4) {
            data10003.putInt("act_5",
                    FaceContext.getInstance().getFrameCounter().getActions().get(4).getValue());
        }
        // The event can fire before startActionDetect has filled the sequence; then act_c falls
        // back to the configured KEY_ACTION_COUNT (default 2) instead of 0.
        if (actionCount == 0) {
            data10003
                    .putInt("act_c", paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2));
        }
        data10003.putInt("retry_m",
                paramsHelper.getParams().getInt("K_RT_THRESHOLD", Setting.RETRY_THRESHOLD));
        data10003.putInt("fail_m",
                paramsHelper.getParams().getInt("KEY_MINE_THRESHHOLD", Setting.MINE_THRESHOLD));
        // Both the adjust and the action timeout fields come from the single K_TIMEOUT value.
        data10003.putInt("aju_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.TIMEOUT));
        data10003.putInt("act_to", paramsHelper.getParams().getInt("K_TIMEOUT", Setting.TIMEOUT));
        data10003.putInt("min_face_th", 100);
        data10003.putFloat("act_th",
                paramsHelper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD",
                        Setting.ACTIVE_ACTION_THRESHOLD));
        data10003.putFloat("act_wr_th",
                paramsHelper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD",
                        Setting.NOT_ACTIVE_ACTION_THRESHOLD));
        data10003.putFloat("no_face_th",
                paramsHelper.getParams().getInt("K_NF_T", Setting.NO_FACE_THRESHOLD));
        data10003.putFloat("qua_th",
                paramsHelper.getParams().getInt("KEY_MIN_QUALITY", 25));
        data10003.putFloat("gblur_th",
                paramsHelper.getParams().getFloat("K_GUASSIAN_BLUR", 0.8F));
        data10003.putFloat("mblur_th",
                paramsHelper.getParams().getFloat("K_MOTION_BLUR", 1.0F));
        // Stage counts restarts within this controller, so the first attempt reports 0.
        data10003.putInt("retry_tt", FaceContext.getInstance().getStage());
        ErrorReporter.getInstance().onEvent("10003", data10003);
        // Resets the frame count so frames counted for later events start after this report.
        FaceContext.getInstance().setFrameCount(0);
    }

    /**
     * Removing any pending post first keeps at most one replay scheduled, so repeated calls
     * restart the 5 second wait instead of stacking replays.
     */
    private void startAutoPlay() {
        LogUtil.info("AutoPlayAudio:start");
        mainHandler.removeCallbacks(autoPlayRunnable);
        mainHandler.postDelayed(autoPlayRunnable, 5000L);
    }

    /**
     * Breaks the autoPlayRunnable loop; called on timeout, when the last action ends and in
     * stopDetect.
     */
    private void stopAutoPlay() {
        LogUtil.info("AutoPlayAudio:stop");
        mainHandler.removeCallbacks(autoPlayRunnable);
    }

    /**
     * Entered from onFrameDetected at phase 0. With KEY_STEP_ADJUST (default true) the session
     * begins with the keep-still adjust phase; otherwise it goes straight to actions, and
     * startActionDetect then swaps the first action for its still variant.
     */
    private void startDetect() {
        try {
            LogUtil.debug("doDetectStart");
            if (listener != null) {
                listener.onDetectStart();
            }
            if (getParamsHelper().getParams()
                    .getBoolean("KEY_STEP_ADJUST", true)) {
                startAdjust();
            } else {
                startActionDetect();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
    }

    /**
     * Saves the best-quality JPEG under the "best" prefix, reusing FaceContext's existing Qi
     * object so its timestamp, stats and face rect stay with the new path and digest.
     */
    private void saveBestImage(LivenessResult livenessResult, byte[] imagedata) {
        if (imagedata == null) {
            LogUtil.error("Save best quality image  fail imageData=null");
            return;
        }
        ImageResult bestQualityImage = FaceContext.getInstance().getLivenessResult().getQi();
        if (bestQualityImage == null) {
            bestQualityImage = new ImageResult();
        }
        if (saveJpegImage(imagedata, livenessResult.getK(), "best",
                bestQualityImage)) {
            livenessResult.setQi(bestQualityImage);
        } else {
            LogUtil.error("Save best quality image fail:" + bestQualityImage);
        }
    }

    /**
     * 图像调整过程
     */
    private void startAdjust() {
        try {
            LogUtil.debug("doAdjustStart");
            // Phase 1 is the adjust phase. The 10004 event reports the attempt number as stage +
            // 1, so the first attempt reports 1. The detector switches to KEEP_STILL without a
            // reset.
            FaceContext.getInstance().getFrameCounter().setPhase(1);
            // 10004
            Bundle data10004 = new Bundle();
            data10004.putInt("aju_c", FaceContext.getInstance().getStage() + 1);
            ErrorReporter.getInstance().onEvent("10004", data10004);
            changeDetectType(DetectType.KEEP_STILL, false);
            LogUtil.debug("FaceContext.i().getFaceState().getCurrentPhase()" + FaceContext.getInstance().getFrameCounter().getPhase());
            if (listener != null) {
                listener.onAdjustStart();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
    }

    /**
     * Copies blur, quality and brightness from the frame's face attributes; the timestamp is the
     * time of this call, not the capture time.
     */
    private void fillImageStats(FaceFrame frame, ImageResult imageResult) {
        imageResult.setMb(frame.getFaceAttr().getMotionBlur());
        imageResult.setGb(frame.getFaceAttr().getGaussianBlur());
        imageResult.setQ(frame.getFaceAttr().getQuality());
        imageResult.setB(frame.getFaceAttr().getBrightness());
        imageResult.setT(System.currentTimeMillis());
    }

    /**
     * Debug helper that compresses the NV21 frame at KEY_COMPRESS_QUALITY (default 75) and writes
     * it unencrypted. On any exception no file is written and the error is not reported.
     */
    private void saveJpeg(FaceFrame frame, File dst) {
        ByteArrayOutputStream os = null;
        byte[] data = frame.getImageData();
        int width = frame.getImageWidth();
        int height = frame.getImageHeight();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        try {
            os = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()),
                    paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY",
                            75), os);
            data = os.toByteArray();
            FileUtil.write(dst, data);
        } catch (Exception e) {
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 开始动作检测
     */
    private void startAction(DetectType detectType) {
        // Sets phase 3 so onDetectSuccess and onDetectFailed treat callbacks as belonging to this
        // action. It starts the prompt loop, reports event 10006 with a one-based index (the first
        // action, index 0, reports 1), opens a new ActionResult appended to the session result,
        // and then points the detector at the type without a reset.
        LogUtil.debug("==doActionStart:" + detectType);
        FaceContext.getInstance().getFrameCounter().setPhase(3);
        if (detectType != DetectType.AIMLESS) {
            playAudio(detectType);
            startAutoPlay();
        }
        // 10006
        Bundle data10006 = new Bundle();
        data10006.putInt("act_type", detectType.getValue());
        data10006.putInt("act_idx",
                FaceContext.getInstance().getFrameCounter().getActionIndex() + 1);
        ErrorReporter.getInstance().onEvent("10006", data10006);
        // The frame count restarts for each action so event 10009 reports frames spent on this
        // action alone.
        FaceContext.getInstance().setFrameCount(0);
        FaceContext.getInstance().setActionResult(new ActionResult());
        FaceContext.getInstance().getActionResult().setBt(System.currentTimeMillis());
        FaceContext.getInstance().getActionResult().setAt(detectType.getValue());
        FaceContext.getInstance().getLivenessResult()
                .addActionResult(FaceContext.getInstance().getActionResult());
        frameIndex = 0;
        if (listener != null) {
            listener.onActionStart(detectType,
                    FaceContext.getInstance().getFrameCounter().getActionIndex(),
                    FaceContext.getInstance().getFrameCounter().getActionCount()
            );
        }
        changeDetectType(detectType, false);
    }

    /**
     * Depth-first delete: files are removed directly, and a directory only after all of its
     * children.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                fileOrDirectory.delete();
                return;
            }
            if (fileOrDirectory.isDirectory()) {
                File[] child = fileOrDirectory.listFiles();
                for (int i = 0; i < child.length; i++) {
                    deleteRecursive(child[i]);
                }
                fileOrDirectory.delete();
            }
        }
    }

    /** 保存jpeg大小图片 */
    private boolean saveJpegImage(byte[] data, String key, String preFix, ImageResult image) {
        // Same as saveImage but always uses the ".jpeg" extension.
        return saveImage(data, key, preFix, image, ".jpeg");
    }

    /**
     * @param key key,密钥
     */
    public byte[] encryptWithKey(String key, byte[] src) {
        // Returns null for a null source and also when key derivation or encryption throws; the
        // exception is only logged, so callers must tolerate a null result.
        byte[] output = null;
        if (src != null) {
            try {
                output = DESCoder.encrypt(src, DESCoder.toKey(key));
            } catch (Exception e) {
                LogUtil.error(e.toString());
            }
        }
        return output;
    }

    /**
     * 清除图片帧集合
     */
    public void clearFrames() {
        // Empties both local frame lists; called at the start of action detection and on release.
        frameBuffer.clear();
        actionFrames.clear();
    }

    /**
     * faceDetected时调用，进入下个阶段，即检测到adjust结束
     */
    public void onAdjustEnd(FaceFrame frame) {
        // Called both from processFrame after an early match and from onDetectSuccess; the phase
        // check limits it to one effect per session, in phase 1. It moves to phase 2, stores the
        // frame and its stats, notifies the listener and reports event 10005. It may then start
        // the face comparison, and with an action count of 0 it ends the session right away.
        LogUtil.debug("doAdjustEnd");
        try {
            if (FaceContext.getInstance().getFrameCounter().getPhase() != 1) {
                return;
            }
            FaceContext.getInstance().getFrameCounter().setPhase(2);
            FaceContext.getInstance().setFaceFrame(frame);
            fillImageStats(frame, FaceContext.getInstance().getLivenessResult().getQi());
            if (listener != null) {
                listener.onAdjustFinish();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("result", 1);
            bundle.putInt("frm_c", FaceContext.getInstance().getFrameCount());
            bundle.putInt("blink_t",
                    FaceContext.getInstance().getTimeoutFrames());
            ErrorReporter.getInstance().onEvent("10005", bundle);
            if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                // With image check on, the comparison runs on the background thread. The frame
                // fields are read into final locals first so the task uses the values from this
                // moment.
                if (paramsHelper.getParams().getBoolean("K_FACE_IMG_CHECK_ENABLE",
                        false)) {
                    // 在人脸比对线程中异步比对
                    if (frame != null && frame.hasFace()) {
                        final byte[] imageData = frame.getImageData();
                        final int width = frame.getImageWidth();
                        final int height = frame.getImageHeight();
                        final int angle = frame.getAngle();
                        recognizeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    doFaceRecognize(imageData, width, height, angle);
                                } catch (Throwable t) {

                                }
                            }
                        });
                    }
                } else {
                    // In the processFrame path a successful comparison has already stored 1 before
                    // this call, so the check prevents a second synchronous comparison of the same
                    // frame; it only runs while the stored result is still -1.
                    if (FaceContext.getInstance().getLivenessResult().getRecognizeResult() == -1) {
                        LogUtil.debug(
                                "faceParamsHelper.getParams().getBoolean(KeyConstants.KEY_FACE_IMG_CHECK_ENABLE, false)==false && FaceContext.i().getLivenessResult().getRecognizeResult() == LivenessResult.UNDEFINED");
                        doFaceRecognize(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(), frame.getAngle());
                    }
                }
            }
            // An action count of 0 means adjust alone decides the session: the frame is stored as
            // a Base64 bitmap and success is reported here.
            if (getParamsHelper().getParams()
                    .getInt("KEY_ACTION_COUNT", 2) == 0) {
                // 如果不做活体检测，在adjust阶段做完后，直接就认为整个检测流程都结束。
                FaceContext.getInstance().setBitmap(
                        Base64Helper.encode(FaceImageUtil.getBitmapData(frame)));
                finishDetectSuccess();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
    }

    /**
     * Called with width and height swapped relative to the preview size. Once more than 30 images
     * are held, the oldest at index 0 is dropped, so the list never exceeds 30.
     */
    protected void cacheYuvFrame(byte[] data, int width, int height, int rotation) {
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        yuvHistory.add(yuvImage);
        if (yuvHistory.size() > 30) {
            yuvHistory.remove(0);
        }
    }

    /**
     * 保存全局照
     */
    protected boolean saveGlobalImage(LivenessDetector detector) {
        // Makes sure a timestamped Gi entry exists even when the detector has no global image
        // (that case returns false). It returns true once data was passed on for saving, whether
        // or not the file write succeeded; a Throwable is reported and returns false.
        LogUtil.debug("saveGlobalImage");
        try {
            if (FaceContext.getInstance().getLivenessResult().getGi() == null) {
                FaceContext.getInstance().getLivenessResult().setGi(new ImageResult());
            }
            FaceContext.getInstance().getLivenessResult().getGi().setT(
                    System.currentTimeMillis());
            byte[] globalYUVData = detector.getGlobalImage();
            if (globalYUVData == null) {
                return false;
            }
            saveGlobalImageData(FaceContext.getInstance().getLivenessResult(), globalYUVData);
            return true;
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("saveGlobalImage:" + t.getMessage());
            return false;
        }
    }

    /**
     * @param unExceptFrame 检测到的人脸图像
     * @return 返回结果的DetectType状态
     */
    protected DetectType onActionEnd(final FaceFrame unExceptFrame) {
        // Valid only in phase 3; any other phase returns AIMLESS without touching state. It moves
        // to phase 4, closes the action's timing, saves the action images, asks the frame counter
        // for the next type and hands off to checkDetectProgress. It returns DONE only when the
        // session should end now.
        LogUtil.debug("doActionEnd");
        DetectType nextType = DetectType.DONE;
        try {
            if (FaceContext.getInstance().getFrameCounter().getPhase() != 3) {
                LogUtil.error("doActionEnd while state!=FaceContext.PHASE_ACTION_BEGIN, state=" +
                        FaceContext.getInstance().getFrameCounter().getPhase());
                return DetectType.AIMLESS;
            }
            // Phase 4 marks the gap between actions; onDetectFailed ignores failures reported in
            // it.
            FaceContext.getInstance().getFrameCounter().setPhase(4);
            FaceContext.getInstance().getActionResult().setEt(System.currentTimeMillis());
            // No stored face frame means adjust was skipped or cleared, so the first finished
            // action supplies the quality, global and local images and the optional comparison. A
            // missing quality image is fatal 1005.
            if (FaceContext.getInstance().getFaceFrame() == null) {
                if (!saveQualityImage(detector)) {
                    reportError(1005);
                    return DetectType.AIMLESS;
                }
                saveGlobalImage(detector);
                saveLocalImage(detector);
                FaceContext.getInstance().setFaceFrame(unExceptFrame);
                fillImageStats(unExceptFrame,
                        FaceContext.getInstance().getLivenessResult().getQi()
                );
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false)) {
                    // 如果上一步没有保存人脸图像，在此判断
                    if (unExceptFrame != null && unExceptFrame.hasFace()) {
                        doFaceRecognize(unExceptFrame.getImageData(), unExceptFrame.getImageWidth(),
                                unExceptFrame.getImageHeight(),
                                unExceptFrame.getAngle());
                    } else {
                        LogUtil.error("frame != null && frame.hasFace()");
                    }
                }
            }
            // td records 1 or 0 from the frame's detected flag for this action.
            if (unExceptFrame != null && unExceptFrame.getFaceAttr() != null) {
                FaceContext.getInstance().getActionResult()
                        .setTd(unExceptFrame.getFaceAttr().isDetected() ? 1 : 0);
            }
            if (listener != null) {
                listener.onActionFinish(
                        FaceContext.getInstance().getFrameCounter().getLastType(),
                        FaceContext.getInstance().getFrameCounter().getActionIndex(),
                        FaceContext.getInstance().getFrameCounter().getActionCount()
                );
            }
            // 10009
            Bundle data10009 = new Bundle();
            data10009.putInt("result", 1);
            // The index and type reported here are read after nextType has not yet run, so they
            // describe the action that just ended.
            data10009.putInt("act_idx", FaceContext.getInstance().getNextFrameIndex());
            data10009.putInt("act_type",
                    FaceContext.getInstance().getFrameCounter().getCurrentType().getValue());
            data10009.putInt("frm_c", FaceContext.getInstance().getFrameCount());
            data10009.putFloat("bri", unExceptFrame.getFaceAttr().getBrightness());
            data10009.putFloat("gblur", unExceptFrame.getFaceAttr().getGaussianBlur());
            data10009.putFloat("mblur", unExceptFrame.getFaceAttr().getMotionBlur());
            data10009.putFloat("qua", unExceptFrame.getFaceAttr().getQuality());
            ErrorReporter.getInstance().onEvent("10009", data10009);
            // The returned flag is not checked, so the flow continues even when saving the action
            // images fails.
            saveActionImages(detector, FaceContext.getInstance().getActionResult());
            // nextType advances the frame counter; from here on, getCurrentType refers to the
            // following action or DONE.
            nextType = FaceContext.getInstance().getFrameCounter().nextType();
            LogUtil.info("Next DetectType=" + nextType);
            if (nextType == DetectType.DONE) {
                stopAutoPlay();
                if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE") &&
                        paramsHelper.getParams()
                                .getBoolean("KEY_FACE_RECOGNIZE_RETRY") &&
                        FaceContext.getInstance().getLivenessResult().getRecognizeResult()
                                == 0) {
                    // Same retry condition as checkDetectProgress: returning AIMLESS instead of
                    // DONE keeps onDetectSuccess from encoding a final bitmap while the
                    // recognition retry is still open.
                    nextType = DetectType.AIMLESS;
                }
            }
            checkDetectProgress();
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
        return nextType;
    }

    /**
     * 生成debug模式下图片
     */
    @SuppressLint("SdCardPath")
    public void saveDebugImages() {
        // Debug dump: empties a fixed external directory, then writes the stored best frame and
        // every buffered frame as JPEG plus a thumbnail. actionFrames entries use the "_2" suffix
        // and frameBuffer entries "_1", each numbered by list position.
        File root = new File("/sdcard/livenessimages/");
        if (root.exists() && root.isDirectory()) {
            deleteRecursive(root);
        }
        root.mkdir();
        FaceFrame bestFrame = FaceContext.getInstance().getFaceFrame();
        if (bestFrame != null) {
            saveJpeg(bestFrame, new File(root, "bestquality.jpeg"));
            saveThumbnail(bestFrame, new File(root, "bestqualityc.jpeg"));
        }
        for (int i = 0; i < actionFrames.size(); i++) {
            FaceFrame frame = actionFrames.get(i);
            if (frame != null) {
                saveJpeg(frame, new File(root, "action" + i + "_2.jpeg"));
                saveThumbnail(frame, new File(root, "action" + i + "_2c.jpeg"));
            }
        }
        for (int i = 0; i < frameBuffer.size(); i++) {
            FaceFrame frame = frameBuffer.get(i);
            if (frame != null) {
                saveJpeg(frame, new File(root, "action" + i + "_1.jpeg"));
                saveThumbnail(frame, new File(root, "action" + i + "_1c.jpeg"));
            }
        }
    }

    /**
     * 保存局部照
     */
    protected boolean saveLocalImage(LivenessDetector detector) {
        // Local-image counterpart of saveGlobalImage: timestamps or creates Li, returns false when
        // the detector has none, and otherwise true whatever the write outcome.
        LogUtil.debug("saveLocalImage");
        try {
            if (FaceContext.getInstance().getLivenessResult().getLi() == null) {
                FaceContext.getInstance().getLivenessResult().setLi(new ImageResult());
            }
            FaceContext.getInstance().getLivenessResult().getLi().setT(
                    System.currentTimeMillis());
            byte[] localYUVData = detector.getLocalImage();
            if (localYUVData == null) {
                return false;
            }
            saveLocalImageData(FaceContext.getInstance().getLivenessResult(), localYUVData);
            return true;
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("saveLocalImage:" + t.getMessage());
            return false;
        }
    }

    /**
     * @param detectFailedType 检测失败类型
     * @param data             传递的参数
     */
    protected DetectType handleMine(int detectFailedType, Bundle data) {
        // Counts one failed attempt in the current action stage; the count is reset by
        // startActionDetect. While under KEY_MINE_THRESHHOLD it records the failure and returns
        // the current type so the same action continues. Reaching the threshold ends the session.
        // Any Exception is logged, and the current type is returned.
        LogUtil.debug("handleMine detectFailedType=" + detectFailedType);
        try {
            // If any shared state needed below is missing, the session ends at once with fatal
            // 1012.
            if (FaceContext.getInstance() == null ||
                    this.getParamsHelper() == null ||
                    this.getParamsHelper().getParams() == null ||
                    FaceContext.getInstance().getFrameCounter() == null ||
                    FaceContext.getInstance().getActionResult() == null) {
                this.dispatchError(1012, new Bundle());
                return DetectType.DONE;
            }
            FaceContext.getInstance().incrementDetectCount();
            int stepMineTime = FaceContext.getInstance().getDetectCount();
            // The test is "at or above": with a threshold of 3, the third recorded failure already
            // ends the session.
            boolean failTooManyTimes =
                    stepMineTime >= getParamsHelper().getParams().getInt(
                            "KEY_MINE_THRESHHOLD", Setting.MINE_THRESHOLD);
            if (FaceContext.getInstance().getActionResult() != null) {
                FaceContext.getInstance().getActionResult().addMine(
                        new Mine(detectFailedType,
                                System.currentTimeMillis()));
            }
            // 10010
            Bundle data10010 = new Bundle();
            data10010.putInt("fail_t", detectFailedType);
            data10010.putInt("act_idx", FaceContext.getInstance().getNextFrameIndex());
            data10010.putInt("act_type",
                    FaceContext.getInstance().getFrameCounter().getCurrentType().getValue());
            data10010.putInt("frm_c", FaceContext.getInstance().getFrameCount());
            // The caller's bundle is merged into event 10010, so its keys may overwrite the fields
            // set above.
            if (data != null) {
                data10010.putAll(data);
            }
            ErrorReporter.getInstance().onEvent("10010", data10010);
            // alg_fr from the detector's bundle is stored when present; otherwise the UNKNOWN
            // failure value is stored.
            if (data != null && data.containsKey("alg_fr")) {
                FaceContext.getInstance().setLastActionIndex(data.getInt("alg_fr"));
            } else {
                FaceContext.getInstance().setLastActionIndex(
                        LivenessDetector.DetectFailedType.UNKNOWN.getValue());
            }
            FaceContext.getInstance().setLastFaceIndex(detectFailedType);
            if (failTooManyTimes) {
                LogUtil.info(
                        "KEY_MINE_THRESHHOLD onDetectFailed=stepMineTime" + FaceContext
                                .getInstance()
                                .getDetectCount());
                if (FaceContext.getInstance().getActionResult() != null) {
                    FaceContext.getInstance().getActionResult()
                            .setEt(System.currentTimeMillis());
                }
                // The auth callback decides the final code: 0 gives 1012, 1 gives 1071 and
                // anything else 1072. A Throwable from the callback leaves 0, so it falls back to
                // 1012. All three codes are fatal, so dispatchError stops detection before the
                // phase becomes 7.
                int code = 0;
                try {
                    code = authContext.getCallback().handleMineExceeded(authContext, new Bundle());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (code == 0) {
                    reportError(1012);
                } else if (code == 1) {
                    reportError(1071);
                } else {
                    reportError(1072);
                }
                FaceContext.getInstance().getFrameCounter().setPhase(7);
                // 10011
                Bundle data10011 = new Bundle();
                data10011.putInt("err_tt", FaceContext.getInstance().getDetectCount());
                ErrorReporter.getInstance().onEvent("10011", data10011);
                if (Setting.DEBUG) {
                    saveHistoryImages();
                }
                return DetectType.DONE;
            }
        } catch (Exception e) {
            LogUtil.error("handleMine failed");
            LogUtil.exception(e);
        }
        return FaceContext.getInstance().getFrameCounter().getCurrentType();
    }

    /**
     * 保存历史的图像帧
     */
    protected void saveHistoryImages() {
        // Debug dump of the rolling YUV history as quality-100 JPEGs numbered from 1 under
        // "faceresult" in the chosen storage root. A toast is shown when no writable root exists
        // or when the root is not "/sdcard".
        if (yuvHistory == null) {
            return;
        }
        String sdCardPath = getSdcardPath();
        if (sdCardPath == null) {
            String tips = "无SD卡或SD卡不可写，无法保存数据";
            LogUtil.error(tips);
            if (context != null) {
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            if (!sdCardPath.equals("/sdcard")) {
                Toast.makeText(context, "图片保存路径：" + sdCardPath, Toast.LENGTH_SHORT)
                        .show();
            }
        }
        String rootPath = getSdcardPath() + "/faceresult/";
        int count = 1;
        // Null entries are skipped without using a number, so the files stay consecutive; an
        // exception on one image skips only that image.
        for (YuvImage image : yuvHistory) {
            if (image == null) {
                continue;
            }
            ByteArrayOutputStream os = null;
            try {
                os = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100,
                        os);
                byte[] data = os.toByteArray();
                File file = new File(rootPath + count++ + ".jpeg");
                if (!FileUtil.write(file, data)) {
                    LogUtil.error("Save image history fail:" + file.getAbsolutePath());
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 保存历史图像地址
     */
    protected String getSdcardPath() {
        // Picks "/sdcard" when it is a writable directory and either its "faceresult" child is a
        // writable directory or is a file that can be deleted. If the child does not exist at all,
        // this falls through to the mounted external storage directory; when nothing is mounted it
        // returns null.
        File dir = new File("/sdcard");
        if (dir.exists() && dir.isDirectory() && dir.canWrite()) {
            File path = new File(dir, "faceresult");
            if (path.isDirectory() && path.canWrite()) {
                return "/sdcard";
            } else {
                if (path.isFile()) {
                    if (path.delete()) {
                        return "/sdcard";
                    }
                }
            }
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 倒计时回调
     */
    @Override
    public void onCountdown(int countdown) {
        // Timer ticks are only logged; timeouts are acted on by polling isTimeout in
        // onFrameDetected.
        LogUtil.info("countdown:" + countdown);
    }

    /**
     * Must run before startFaceDetect. On an unsupported device it records camera angle 170 and
     * returns false without touching the detector. With recognition on and fewer than two actions,
     * the detector's valid face region is limited to 0.1 to 0.9 of the frame height.
     */
    public boolean initDetector() {
        LogUtil.info("Detector init");
        Bundle params = new Bundle();
        // 设备不兼容，初始化阶段就fail
        if (!SystemChecker.isSupported()) {
            FaceContext.getInstance().setCameraAngle(170);
            return false;
        } else {
            int actionCount = paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2);
            if (paramsHelper.getParams().getBoolean("K_FACE_R_ENABLE", false) &&
                    actionCount < 2) {
                params.putFloat("validRegionTop", 0.1f);
                params.putFloat("validRegionBottom", 0.9f);
            }
            params.putBoolean("K_DETECT_WRONG_ACTION",
                    paramsHelper.getParams().getBoolean("K_DETECT_WRONG_ACTION", true));
            // Init gets one retry. Fatal 1009 is only raised when a listener is already set, so
            // setLivenessListener should be called before this method.
            boolean success = detector.init(context, params);
            if (!success) {
                // 如果第一次init失败，则需要再次init
                success = detector.init(context, params);
            }
            if (!success && listener != null) {
                reportError(1009);
                LogUtil.error("face detect error: init");
            }
            LogUtil.info("Detector init:" + success);
            if (!success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onError(int errorCode, Bundle data) {
        // Detector errors go through the same fatal and warning split as internal codes.
        LogUtil.info("FaceLivenessService.onError errorCode=" + errorCode + ", data=" + data);
        dispatchError(errorCode, data);
    }

    public void startFaceDetect() {
        // Starts or restarts a session: clears preview size and timer, resets FaceContext, starts
        // the counter, builds a new LivenessResult with ids, an empty quality image and a fresh
        // key, and resets the detector to AIMLESS. The begin time set here also drives the 200 ms
        // warm-up in onPreviewFrame.
        LogUtil.info("startFaceDetect");
        previewSize = null;
        timeoutTimer.reset();
        FaceContext.getInstance().resetAll();
        FaceContext.getInstance().getFrameCounter().start();
        timeoutTimer.start();
        faceRects.clear();
        startTime = System.currentTimeMillis();
        LivenessResult livenessResult = new LivenessResult();
        livenessResult.setBt(System.currentTimeMillis());
        livenessResult.setAid(getParamsHelper().getAppId());
        livenessResult.setDid(getParamsHelper().getDeviceId());
        livenessResult.setSid(getParamsHelper().getSessionId());
        livenessResult.setUid(getParamsHelper().getUserId());
        livenessResult.setQi(new ImageResult());
        livenessResult.setK(generateFaceKey());
        FaceContext.getInstance().setLivenessResult(livenessResult);
        changeDetectType(DetectType.AIMLESS, true);
        // Waits on the background thread for onSurfaceChanged to set the face-checked flag,
        // polling up to 50 times every 100 ms after a 100 ms delay, so about 5.1 s at most. Event
        // 10003 is only sent if the flag turned true; while waiting, this task holds up comparison
        // tasks queued behind it.
        recognizeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 50 &&
                            !FaceContext.getInstance().isFaceChecked(); i++) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                }
                if (FaceContext.getInstance().isFaceChecked()) {
                    sendParamsEvent();
                }
            }
        }, 100);
    }

    @Override
    public void onFrameDetected(long timestamp, FaceFrame frame) {
        // Frames arriving after the session ended (phase 7 or above) are ignored.
        if (FaceContext.getInstance().getFrameCounter().getPhase() >= 7) {
            return;
        }
        FaceContext.getInstance().setFrameCount(FaceContext.getInstance().getFrameCount() + 1);
        if (frame.getFaceCount() > 0) {
            LogUtil.debug("=onFrameDetected: facesDetected=" + frame.getFaceCount() + ",left=" +
                    frame.getFaceRect().left +
                    ",top=" + frame.getFaceRect().top + ",w=" + frame.getFaceRect().width() + ",h=" +
                    frame.getFaceRect().height() +
                    ",q=" + frame.getQuality() + ",mBlur=" + frame.getFaceAttr().getMotionBlur() + ",gBlur=" +
                    frame.getFaceAttr().getGaussianBlur());
        } else {
            LogUtil.error("=onFrameDetected: facesDetected=0");
        }
        // 记录曾经检测到人脸
        if (frame.getFaceCount() > 0 && !FaceContext.getInstance().isFinished()) {
            FaceContext.getInstance().setFinished(true);
        }
        // The first processed frame of a session, at phase 0, starts the flow, so the flow begins
        // only once the detector delivers frames.
        if (FaceContext.getInstance().getFrameCounter().getPhase() == 0) {
            startDetect();
        }
        processFrame(frame);
        // Timeout only stops the counter and the prompt loop; this stops onPreviewFrame from
        // feeding frames, and no error is dispatched from here.
        if (timeoutTimer.isTimeout()) {
            LogUtil.info("isTimeOut true");
            FaceContext.getInstance().getFrameCounter().stop();
            stopAutoPlay();
        }
    }

    public void restartFaceDetect() {
        // Each restart raises the retry count and the stage. When the stage goes above
        // K_RT_THRESHOLD, fatal 1024 ends everything; for example, with a threshold of 2, the
        // first two restarts start new sessions and the third reports 1024.
        FaceContext.getInstance().getLivenessResult().increaseRetryTime();
        LogUtil.info(
                "restartFaceDetect, livenessResult.rt=" + FaceContext.getInstance().getLivenessResult()
                        .getRt());
        FaceContext.getInstance().setStage(FaceContext.getInstance().getStage() + 1);
        if (FaceContext.getInstance().getStage() > getParamsHelper().getParams().getInt(
                "K_RT_THRESHOLD")) {
            reportError(1024);
        } else {
            startFaceDetect();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Frames are passed on only while the counter runs, more than 200 ms after the
            // session's begin time, and before phase 7. For example, a frame 150 ms after
            // startFaceDetect is dropped.
            if (FaceContext.getInstance().getFrameCounter().isRunning()
                    && System.currentTimeMillis() - FaceContext.getInstance()
                    .getLivenessResult().getBt() > 200L &&
                    FaceContext.getInstance().getFrameCounter().getPhase()
                            < 7) {
                if (previewSize == null) {
                    previewSize = camera.getParameters().getPreviewSize();
                }
                LogUtil.debug("onPreviewFrame yuv running,w=" + previewSize.width + ", h=" +
                        previewSize.height + ",r=" + FaceContext
                        .getInstance().getFrameCounter().getRotation());
                if (Setting.DEBUG) {
                    // 缓存时宽高互换
                    cacheYuvFrame(data, previewSize.height, previewSize.width,
                            FaceContext.getInstance().getFrameCounter().getRotation());
                }
                // The detector gets the unswapped preview size plus the counter's rotation; a
                // false return is only logged.
                if (!detector.doDetect(data, previewSize.width, previewSize.height,
                        FaceContext.getInstance().getFrameCounter().getRotation())) {
                    LogUtil.error("onPreviewFrame doDetect failed");
                }
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("onPreviewFrame failed" + t.getMessage());
        }
    }

    public void startActionDetect() {
        LogUtil.info("startActionDetect");
        // Resets the failure count, both frame lists and the recorded action results before
        // building a new sequence, so a restart does not carry over old actions.
        FaceContext.getInstance().setDetectCount(0);
        clearFrames();
        FaceContext.getInstance().getLivenessResult().getAs().clear();
        List<DetectType> actionSequence =
                actionSequencer.generate(getParamsHelper().getParams()
                        .getInt("KEY_ACTION_COUNT", 2));
        // Without an adjust phase, the first action becomes its still variant: BLINK becomes
        // BLINK_STILL, MOUTH becomes MOUTH_STILL, POS_YAW becomes YAW_STILL, and any pitch type
        // becomes PITCH_STILL. Other types are left as they are.
        if (!getParamsHelper().getParams().getBoolean("KEY_STEP_ADJUST", true)) {
            if (actionSequence.size() > 0) {
                DetectType first = actionSequence.get(0);
                if (first == DetectType.BLINK) {
                    first = DetectType.BLINK_STILL;
                } else if (first == DetectType.MOUTH) {
                    first = DetectType.MOUTH_STILL;
                } else if (first == DetectType.POS_YAW) {
                    first = DetectType.YAW_STILL;
                } else if (first == DetectType.POS_PITCH) {
                    first = DetectType.PITCH_STILL;
                } else if (first == DetectType.POS_PITCH_UP || first == DetectType.POS_PITCH_DOWN) {
                    first = DetectType.PITCH_STILL;
                }
                actionSequence.set(0, first);
            }
        }
        // The sequence must be installed before nextType is called, because nextType supplies the
        // first action to start.
        FaceContext.getInstance().getFrameCounter().setActions(actionSequence);
        startAction(FaceContext.getInstance().getFrameCounter().nextType());
        if (Setting.DEBUG) {
            String timeStamp = String.format("DetectType [%1$s] start \r\n",
                    FaceContext.getInstance().getFrameCounter().getCurrentType().toString());
            logBuilder.append(timeStamp);
        }
        paramsHelper.getParams().getBoolean("KEY_LOG_IMAGES");
    }

    @Override
    public void onMessage(int msgId, Bundle data) {
        LogUtil.info("FaceLivenessService.onMessage msgCode=" + msgId + ", message=" + data);
        dispatchError(msgId, data);
    }

    public void stopDetect() {
        // Stops the counter, the timer, the prompt loop and any playing clip; a Throwable is
        // reported but not rethrown, so callers such as dispatchError always continue.
        LogUtil.debug("stopDetect");
        try {
            if (Setting.DEBUG && FaceContext.getInstance().getFrameCounter().isRunning()) {
                String format = String.format("DetectType [%1$s] stop \r\n",
                        FaceContext.getInstance().getFrameCounter().getCurrentType().toString());
                logBuilder.append(format);
            }
            FaceContext.getInstance().getFrameCounter().stop();
            timeoutTimer.stop();
            stopAutoPlay();
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
        }
    }

    /**
     * 获取检测错误
     */
    public int getFaceErrorCode(FaceFrame frame) {
        // The result depends only on the sensor-based state checker: 1004, a warning code, when
        // check() is true, otherwise 0.
        return stateChecker.check() ? 1004 : 0;
    }

    public void releaseDetect() {
        // Release order: frames, the stop, then native detector and counter resources, then the
        // background thread. Quitting the thread discards comparisons still queued there.
        clearFrames();
        stopDetect();
        if (detector != null) {
            detector.release();
        }
        FaceContext.getInstance().getFrameCounter().release();
        if (recognizeThread != null) {
            recognizeThread.quit();
        }
        if (Setting.DEBUG) {
            writeDebugLog(logBuilder.toString());
        }
    }

    /**
     * 获取相关配置
     */
    public FaceParamsHelper getParamsHelper() {
        // Falls back to a new defaults-loaded helper on every call when none was created, so
        // changes to that fallback are not kept.
        if (paramsHelper != null) {
            return paramsHelper;
        } else {
            FaceParamsHelper defaultParamsHelper = new FaceParamsHelper();
            defaultParamsHelper.loadDefaults();
            return defaultParamsHelper;
        }
    }

    protected void finishDetectSuccess() {
        // Marks the end time and moves to phase 7, so later frames, failures and successes are
        // ignored. It reports event 10014 with the quality image stats plus, when present, the
        // timestamps of the first two images of the first two actions (img2_ts to img5_ts).
        // Finally it posts onSuccess and errorHandler code 0 to the main looper.
        LogUtil.debug("==time doDetectSuccess");
        try {
            FaceContext.getInstance().getLivenessResult().setEt(System.currentTimeMillis());
            LogUtil.info("doDetectStop:" + FaceContext.getInstance().getFrameIndex());
            FaceContext.getInstance().getFrameCounter().setPhase(7);
            // 10014
            Bundle data10014 = new Bundle();
            data10014.putLong("img1_ts",
                    FaceContext.getInstance().getLivenessResult().getQi().getT());
            data10014.putInt("result", 1);
            data10014.putFloat("bri",
                    FaceContext.getInstance().getLivenessResult().getQi().getB());
            data10014.putFloat("mblur",
                    FaceContext.getInstance().getLivenessResult().getQi().getMb());
            data10014.putFloat("gblur",
                    FaceContext.getInstance().getLivenessResult().getQi().getGb());
            data10014.putFloat("qua",
                    FaceContext.getInstance().getLivenessResult().getQi().getQ());
            if (FaceContext.getInstance().getLivenessResult() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs().size() > 0 &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs() != null
                    &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs()
                            .size() > 0) {
                data10014.putLong("img2_ts", FaceContext.getInstance().getLivenessResult()
                        .getAs().get(0).getIs().get(0).getT()
                );
            }
            if (FaceContext.getInstance().getLivenessResult() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs().size() > 0 &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs() != null
                    &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(0).getIs()
                            .size() > 1) {
                data10014.putLong("img3_ts", FaceContext.getInstance().getLivenessResult()
                        .getAs().get(0).getIs().get(1)
                        .getT());
            }
            if (FaceContext.getInstance().getLivenessResult() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs().size() > 1 &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs() != null
                    &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs()
                            .size() > 0) {
                data10014.putLong("img4_ts", FaceContext.getInstance().getLivenessResult()
                        .getAs().get(1).getIs().get(0)
                        .getT());
            }
            if (FaceContext.getInstance().getLivenessResult() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs() != null &&
                    FaceContext.getInstance().getLivenessResult().getAs().size() > 1 &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs() != null
                    &&
                    FaceContext.getInstance().getLivenessResult().getAs().get(1).getIs()
                            .size() > 1) {
                data10014.putLong("img5_ts", FaceContext.getInstance().getLivenessResult()
                        .getAs().get(1).getIs().get(1)
                        .getT());
            }
            data10014.putInt("retry_tt", FaceContext.getInstance().getStage());
            ErrorReporter.getInstance().onEvent("10014", data10014);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    reportFail(0);
                }
            }, 0);
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            reportFail(200);
        }
        LogUtil.info("doDetectStop end");
    }

    public void onSensorChanged(SensorEvent event) {
        // Sensor events only affect the state checker while the counter runs, so readings taken
        // before start or after stop are not used.
        if (FaceContext.getInstance().getFrameCounter().isRunning()) {
            stateChecker.onSensorChanged(event);
        }
    }

    @Override
    public void onSurfaceCreated() {
    }

    @Override
    public void onSurfaceReset() {
    }

    @Override
    public void onSurfaceDestroyed() {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        LogUtil.debug("surfaceChanged");
        // Sets the flag that the background wait in startFaceDetect polls before it sends the
        // parameter event.
        FaceContext.getInstance().setFaceChecked(true);
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public void setLivenessListener(LivenessListener listener) {
        this.listener = listener;
    }

    public void saveBestFrameImage(LivenessResult livenessResult) {
        // Picks FaceContext's stored frame, or else the first buffered frame, and does nothing if
        // neither exists. It tries FaceImageUtil for a small whole-frame JPEG and a face JPEG. If
        // either call throws, the face image is instead made by compressing the full NV21 frame,
        // while the small image stays null unless its call succeeded first.
        LogUtil.debug("saveBestFrameImageToLivenessResult");
        if ((frameBuffer != null && frameBuffer.size() > 0) || FaceContext.getInstance()
                .getFaceFrame() != null) {
            if (FaceContext.getInstance().getFaceFrame() == null) {
                LogUtil.error("FaceContext.i().getBestFrame() == null");
            }
            FaceFrame bestFrame = null;
            if (FaceContext.getInstance().getFaceFrame() != null) {
                bestFrame = FaceContext.getInstance().getFaceFrame();
            } else {
                bestFrame = frameBuffer.get(0);
            }
            try {
                int compressRate = paramsHelper.getParams().getInt("KEY_COMPRESS_QUALITY",
                        75);
                LogUtil.debug("compressRate=" + compressRate);
                byte[] jpegData = null;
                byte[] smallData = null;
                boolean converted = false;
                try {
                    smallData =
                            FaceImageUtil.getGlobalImage(bestFrame, Bitmap.CompressFormat.JPEG,
                                    compressRate);
                    jpegData =
                            FaceImageUtil.getFaceImage(bestFrame, Bitmap.CompressFormat.JPEG,
                                    compressRate);
                    converted = true;
                } catch (Exception e) {
                }
                // 转换失败时直接由YUV数据压缩
                if (!converted) {
                    ByteArrayOutputStream os = null;
                    try {
                        YuvImage image = new YuvImage(bestFrame.getImageData(), ImageFormat.NV21,
                                bestFrame.getImageWidth(), bestFrame.getImageHeight(), null);
                        os = new ByteArrayOutputStream();
                        image.compressToJpeg(
                                new Rect(0, 0, image.getWidth(), image.getHeight()), compressRate,
                                os);
                        jpegData = os.toByteArray();
                    } finally {
                        try {
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
                // Even without a face rect the best image is still saved; the rect is stored as
                // left, top, width, height, so a rect from (40,60) to (240,300) becomes [40, 60,
                // 200, 240].
                saveBestImage(livenessResult, jpegData);
                if (jpegData != null && bestFrame.getFaceAttr().getFaceRect() != null) {
                    livenessResult.getQi().setFr(
                            new int[]{bestFrame.getFaceAttr().getFaceRect().left, bestFrame.getFaceAttr().getFaceRect().top,
                                    bestFrame.getFaceAttr().getFaceRect()
                                            .width(), bestFrame.getFaceAttr().getFaceRect().height()});
                }
                // A null small image is logged and skipped inside saveGlobalImageData.
                saveGlobalImageData(livenessResult, smallData);
            } catch (Throwable t) {
                ErrorReporter.getInstance().onException(t);
            }
        }
    }

    /**
     * @param type  动作序列类型
     * @param reset 是否重置
     */
    public void changeDetectType(final DetectType type, boolean reset) {
        // Only startFaceDetect passes reset=true; action and adjust switches keep the detector's
        // accumulated state.
        LogUtil.debug("changeDetectType:" + type + ",reset=" + reset);
        LogUtil.debug("==time changeDetectType:" + type);
        if (reset) {
            detector.reset();
        }
        detector.setDetectType(type);
    }

    protected boolean saveQualityImage(LivenessDetector detector) {
        // Timestamps the quality image first, then takes the detector's reduced or full quality
        // image according to K_LESS_IMAGE_MODE. It returns false when none is available, which
        // callers turn into fatal 1005; otherwise it saves the image and copies the detector's
        // face rect as left, top, width, height.
        LogUtil.debug("saveQualityImage");
        try {
            FaceContext.getInstance().getLivenessResult().getQi().setT(System.currentTimeMillis());
            byte[] bestYUVData = null;
            if (paramsHelper.getParams().getBoolean("K_LESS_IMAGE_MODE")) {
                bestYUVData = detector.getLessQualityImage();
            } else {
                bestYUVData = detector.getQualityImage();
            }
            if (bestYUVData == null) {
                return false;
            }
            saveBestImage(FaceContext.getInstance().getLivenessResult(), bestYUVData);
            if (detector.getFaceRect() != null) {
                FaceContext.getInstance().getLivenessResult().getQi().setFr(
                        new int[]{detector.getFaceRect().left, detector.getFaceRect().top,
                                detector.getFaceRect().width(),
                                detector.getFaceRect().height()});
            }
            return true;
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("saveQualityImage:" + t.getMessage());
            return false;
        }
    }

    protected boolean saveActionImages(LivenessDetector detector, ActionResult actionResult) {
        // Replaces the action's image list with the detector's first two action frames, each
        // converted to JPEG at quality 75 and saved under a prefix such as "action_1_0" for frame
        // index 1 and image 0. A failed write only logs, while fewer than two frames throw, are
        // caught and return false.
        try {
            LivenessResult livenessResult = FaceContext.getInstance().getLivenessResult();
            actionResult.getIs().clear();
            for (int i = 0; i < 2; i++) {
                ImageResult actionImage = new ImageResult();
                FaceFrame frame = detector.getActionFrames().get(i);
                byte[] yuv2Jpeg =
                        YuvConverter.toJpeg(frame.getImageData(), frame.getImageWidth(), frame.getImageHeight(),
                                75);
                if (saveJpegImage(yuv2Jpeg, livenessResult.getK(),
                        "action_" + FaceContext.getInstance().getFrameIndex() + "_" + i,
                        actionImage)) {
                    actionResult.addImageResult(actionImage);
                } else {
                    LogUtil.error("Error while saveActionImages :" + actionResult + ", imageIndex=" + i);
                }
            }
            return true;
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("saveActionImages:" + t.getMessage());
            return false;
        }
    }

    /**
     * 利用FaceRecognizer进行人脸比对
     */
    public boolean doFaceRecognize(byte[] data, int width, int height, int rotation) {
        // Compares the image with the template bytes from K_FACE_RECOGNIZE_TEMLATE_DATA. Missing
        // data or template returns false and leaves the stored result unchanged. Init failures and
        // recognizer error codes are stored as the result. A score strictly above K_FACE_R_SCORE_T
        // (default 0.54) stores 1 and returns true; otherwise 0 is stored, so exactly 0.54 fails.
        // It is called both on the detection path and on the background thread.
        LogUtil.debug(
                "doFaceRecognize, imageWidth=" + width + ", imageHeight" + height + ", angle=" +
                        rotation);
        boolean result = false;
        LogUtil.debug("==time doFaceRecognize");
        try {
            if (data != null) {
                byte[] imageData1 = paramsHelper.getParams()
                        .getByteArray("K_FACE_RECOGNIZE_TEMLATE_DATA");
                if (imageData1 != null) {
                    // A recognizer from the factory is cached on authContext, so later calls and
                    // other threads reuse the same instance.
                    IFaceRecognizer faceRecognizer = authContext.getFaceRecognizer();
                    if (faceRecognizer == null) {
                        faceRecognizer = FaceRecognizerFactory.getInstance();
                        if (faceRecognizer == null) {
                            return false;
                        }
                        authContext.setFaceRecognizer(faceRecognizer);
                    }
                    // Status 10004 triggers a lazy init; after that, any status other than 0 makes
                    // the call return false without recording anything new.
                    if (faceRecognizer.getStatus() == 10004) {
                        LogUtil.debug("faceRecognizer.getStatus() == IFaceRecognizer.STATUS_NOT_INITED");
                        int errorCode = faceRecognizer.init(authContext.getContext(),
                                paramsHelper.getParams());
                        if (errorCode != 0) {
                            LogUtil.debug("faceRecognizer.init fail");
                            FaceContext.getInstance().getLivenessResult()
                                    .setRecognizeResult(errorCode);
                            return false;
                        }
                    }
                    if (faceRecognizer.getStatus() != 0) {
                        result = false;
                    } else {
                        FaceRecognitionResult faceRecognitionResult =
                                faceRecognizer.recognize(data, width, height, rotation, imageData1);
                        if (faceRecognitionResult.getResult() != 0) {
                            LogUtil.error(
                                    "faceRecognizer.recognize result=" + faceRecognitionResult
                                            .getResult());
                            FaceContext.getInstance().getLivenessResult()
                                    .setRecognizeResult(faceRecognitionResult.getResult());
                        } else {
                            FaceContext.getInstance().getLivenessResult()
                                    .setRecognizeResultScore(faceRecognitionResult.getScore());
                            if (!(faceRecognitionResult.getScore() > paramsHelper
                                    .getParams()
                                    .getFloat(
                                            "K_FACE_R_SCORE_T", 0.54F))) {
                                FaceContext.getInstance().getLivenessResult()
                                        .setRecognizeResult(0);
                                LogUtil.error(
                                        "faceRecognitionResult.getScore()=" + faceRecognitionResult
                                                .getScore());
                            } else {
                                result = true;
                                FaceContext.getInstance().getLivenessResult()
                                        .setRecognizeResult(1);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
        }
        LogUtil.debug("==time doFaceRecognize end");
        return result;
    }

    @Override
    public DetectType onDetectSuccess(FaceFrame frame, DetectType detectType) {
        // Success callback for both phases. Before phase 3 it means adjust passed: the three
        // images are saved (the quality one is required) and onAdjustEnd runs. In the action
        // phase, KEEP_STILL successes are ignored, and other types end the action through
        // onActionEnd. It returns DONE only when the whole sequence is finished or the session
        // already ended; any Throwable also returns DONE.
        try {
            LogUtil.debug("==time onDetectSuccess");
            LogUtil.info("==onDetectSuccess, phase:" + FaceContext.getInstance().getFrameCounter().getPhase());
            if (Setting.DEBUG) {
                String format = String.format("DetectType [%1$s] suc \r\n",
                        FaceContext.getInstance().getFrameCounter().getCurrentType().toString());
                logBuilder.append(format);
            }
            if (FaceContext.getInstance().getFrameCounter().getPhase() >= 7) {
                return DetectType.DONE;
            }
            if (FaceContext.getInstance().getFrameCounter().getPhase() < 3) {
                if (!saveQualityImage(detector)) {
                    reportError(1005);
                    return DetectType.AIMLESS;
                }
                saveGlobalImage(detector);
                saveLocalImage(detector);
                onAdjustEnd(frame);
                return DetectType.AIMLESS;
            }
            if (detectType == DetectType.KEEP_STILL) {
                return DetectType.AIMLESS;
            }
            DetectType newType = onActionEnd(frame);
            LogUtil.info("=onDetectSuccess End");
            // A result other than DONE maps to AIMLESS, because the next action is started
            // separately by checkDetectProgress on the main looper.
            if (newType != DetectType.DONE) {
                return DetectType.AIMLESS;
            }
            FaceContext.getInstance().setBitmap(Base64Helper.encode(FaceImageUtil.getBitmapData(frame)));
            return DetectType.DONE;
        } catch (Throwable t) {
            ErrorReporter.getInstance().onException(t);
            LogUtil.error("onDetectSuccess:" + t.getMessage());
            return DetectType.DONE;
        }
    }

    @Override
    public void onDetectError(int errorType) {
        // Detector errors take the same route as internal codes, with an empty bundle.
        reportError(errorType);
    }

    @Override
    public void onDetectFailed(int failedType, Bundle data) {
        // Timeouts end the session at any phase before 7: event 10032 is reported, the counter and
        // prompts stop, and the code reflects how far it got, 1058 up to phase 2 and 1059
        // afterwards.
        if (FaceContext.getInstance().getFrameCounter().getPhase() >= 7) {
            LogUtil.info("onDetectFailed after finish");
            return;
        }
        if (LivenessDetector.DetectFailedType.TIMEOUT.getValue() == failedType) {
            // 10032
            ErrorReporter.getInstance().onEvent("10032", data);
            FaceContext.getInstance().getFrameCounter().stop();
            stopAutoPlay();
            if (FaceContext.getInstance().getFrameCounter().getPhase() <= 2) {
                dispatchError(1058, new Bundle());
            } else {
                dispatchError(1059, new Bundle());
            }
            return;
        }
        // A failure during adjust only drops the stored face frame, so a later frame or the first
        // finished action has to supply the images again.
        if (FaceContext.getInstance().getFrameCounter().getPhase() < 3) {
            LogUtil.info("onDetectFailed before action");
            FaceContext.getInstance().setFaceFrame(null);
            return;
        }
        if (FaceContext.getInstance().getFrameCounter().getPhase() == 4) {
            LogUtil.info("onDetectFailed between action");
            return;
        }
        LogUtil.error(
                "===onDetectFailed: DetectFailedType=" + failedType + "phase=" + FaceContext
                        .getInstance().getFrameCounter().getPhase() +
                        "everdetect=" + FaceContext.getInstance().isFinished() + ",mineTimes=" +
                        FaceContext
                                .getInstance().getDetectCount()
        );
        // Only action-time phases (3, 5 and 6) count toward the failure limit; the detector is
        // then pointed at whatever type handleMine returns.
        if (FaceContext.getInstance().getFrameCounter().getPhase()
                >= 3 &&
                FaceContext.getInstance().getFrameCounter().getPhase()
                        < 7) {
            DetectType newType = handleMine(failedType, data);
            changeDetectType(newType, false);
            if (Setting.DEBUG) {
                String format = String.format("DetectType [%1$s] FailedType[%2$s] \r\n",
                        FaceContext.getInstance().getFrameCounter().getCurrentType().toString(),
                        failedType
                );
                logBuilder.append(format);
            }
        }
    }

    /**
     * 检测到的错误信息是否有警告
     */
    private boolean isWarningCode(int code) {
        // Codes in this list reach the listener through onWarning without stopping the session.
        return code == 1001 ||
                code == 1002 ||
                code == 1004 ||
                code == 1013 ||
                code == 1050 ||
                code == 1006 ||
                code == 1007 ||
                code == 1008 ||
                code == 1053 ||
                code == 1054 ||
                code == 1055;
    }

    /**
     * 检测到的错误信息是否会中断流程
     */
    private boolean isFatalCode(int code) {
        // Codes in this list stop detection and reach the listener through onFail.
        return code == 170 ||
                code == 1005 ||
                code == 1009 ||
                code == 1012 ||
                code == 1014 ||
                code == 1024 ||
                code == 1051 ||
                code == 10004 ||
                code == 10007 ||
                code == 10020 ||
                code == 1058 ||
                code == 1059 ||
                code == 1070 ||
                code == 1071 ||
                code == 1072;
    }

    @SuppressLint("SdCardPath")
    private void writeDebugLog(String log) {
    }

    /**
     * Callbacks from the flow to the app. onSuccess is always posted to the main looper; the
     * others are called directly on whichever thread is running the step that triggers them.
     */
    public interface LivenessListener {
        /**
         * @param type        序列中动作，如：眨眼，张嘴或摇头等
         * @param actionIndex 当前动作序列的索引
         *                    eg：目前是第一个动作，则传递0
         * @param totalCount  序列中动作总数
         */
        void onActionStart(final DetectType type, final int actionIndex, final int totalCount);

        /**
         * @param type        当前检测到的动作类型
         * @param actionIndex 当前动作序列的索引
         * @param totalCount  序列中动作总数
         */
        void onActionFinish(final DetectType type, final int actionIndex, final int totalCount);

        /**
         * 当所有检测流程结束时，供外部回调
         */
        void onSuccess();

        /**
         * 当检测流程有错误时的回调
         *
         * @param errorCode 当前错误类型
         * @param data      当前错误类型的标志位(Bundle)
         */
        void onFail(final int errorCode, final Bundle data);

        /**
         * 检测过程中的警告
         *
         * @param warnType 当前警告类型
         */
        void onWarning(final int warnType);

        /**
         * 每一帧检测结果的回调
         *
         * @param frame 当前检测的帧
         */
        void onFaceFrame(final FaceFrame frame);

        /**
         * 检测流程开始
         */
        void onDetectStart();

        /**
         * adjustAction阶段完成后，即adjust阶段完成
         */
        void onAdjustFinish();

        /**
         * 动作序列开始前的回调
         */
        void onAdjustStart();

        /**
         * 进入人脸比对重试阶段的回调
         */
        void onRecognizeStart();
    }

    /**
     * 活体检测中播放的语音
     */
    static enum ActionRawType {
        BLINK(R.raw.face_blink),
        MOUTH(R.raw.face_open_mouth),
        POS_PITCH_DOWN(R.raw.face_pitch_up),
        POS_PITCH_UP(R.raw.face_pitch_up),
        POS_YAW(R.raw.face_yaw_left_right);
        /**
         * Raw audio resource id played by playAudio for the mapped action.
         */
        int rawID;

        ActionRawType(int rawID) {
            this.rawID = rawID;
        }

        public int getRaw() {
            return rawID;
        }
    }
}

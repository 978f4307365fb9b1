/*
 * Builds the liveness detector and the action sequence from the launch parameters held by a
 * FaceParamsHelper. Each detector threshold is read from its parameter key and falls back to a
 * Setting default when the key is absent.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;

public class DetectorFactory {

    /**
     * 创建人脸检测器
     */
    public static LivenessDetector buildDetector(FaceParamsHelper helper) {
        DetectConfig detectConfig = new DetectConfig();
        // The maximum score is fixed rather than read from the parameters; compress quality below
        // falls back to 75 when it is not given.
        detectConfig.setMaxScore(100.0F);
        detectConfig.setTimeout(helper.getParams().getInt("K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        detectConfig.setDebug(LogUtil.DEBUG);
        detectConfig.setActiveActionThreshold(helper.getParams().getFloat("KEY_ACTIVE_ACTION_THRESHOLD",
                Setting.DEFAULT_ACTIVE_ACTION_THRESHOLD));
        detectConfig.setNotActiveActionThreshold(helper.getParams().getFloat("KEY_NOTACTIVE_ACTION_THRESHOLD",
                Setting.DEFAULT_NOTACTIVE_ACTION_THRESHOLD));
        detectConfig.setNfThreshold(helper.getParams().getInt("K_NF_T", Setting.DEFAULT_NF_T));
        detectConfig.setYawThreshold(helper.getParams().getFloat("KEY_YAW_THRESHOLD", Setting.DEFAULT_YAW_THRESHOLD));
        detectConfig.setPitchThreshold(helper.getParams().getFloat("KEY_PITCH_THRESHOLD", Setting.DEFAULT_PITCH_THRESHOLD));
        detectConfig.setCompressQuality(helper.getParams().getInt("KEY_COMPRESS_QUALITY",
                75));
        return new LivenessDetectorImpl(detectConfig);
    }

    /**
     * 获取策略
     */
    public static ActionSequencer buildStrategy(FaceParamsHelper helper) {
        // K_STRATEGY is an int array of action codes, and each code becomes a DetectType in the
        // given order, so two codes make a two-step list. A missing key or a null array falls back
        // to the default strategy, while an empty array gives an empty list strategy.
        if (helper.getParams().containsKey("K_STRATEGY")) {
            ArrayList<LivenessDetector.DetectType> actionSequence = new ArrayList<>();
            int[] typeArr = helper.getParams().getIntArray("K_STRATEGY");
            if (typeArr != null) {
                for (int i : typeArr) {
                    actionSequence.add(LivenessDetector.DetectType.valueOf(i));
                }
                return new ListDetectStrategy(actionSequence);
            }
        }
        return new DefaultDetectStrategy();
    }

}

// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.DefaultDetectStrategy):
// count actions drawn at random from blink, mouth, yaw and pitch, no action twice.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultDetectStrategy implements ActionSequencer {
    @Override
    public List<DetectType> generate(int count) {
        List<DetectType> pool = new ArrayList<>(Arrays.asList(DetectType.BLINK, DetectType.MOUTH, DetectType.POS_YAW, DetectType.POS_PITCH));
        Collections.shuffle(pool, new SecureRandom());
        return new ArrayList<>(pool.subList(0, Math.min(Math.max(count, 0), pool.size())));
    }
}

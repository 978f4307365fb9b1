// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.ActionSequencer):
// makes the sequence of actions a user is asked to do.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.List;

public interface ActionSequencer {
    List<LivenessDetector.DetectType> generate(int count);
}

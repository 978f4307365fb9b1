// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.ListDetectStrategy):
// the actions given in the parameters, in order, at most count of them.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.ArrayList;
import java.util.List;

public class ListDetectStrategy implements ActionSequencer {
    private final List<LivenessDetector.DetectType> actions;

    public ListDetectStrategy(List<LivenessDetector.DetectType> actions) {
        this.actions = actions != null ? actions : new ArrayList<>();
    }

    @Override
    public List<LivenessDetector.DetectType> generate(int count) {
        return new ArrayList<>(actions.subList(0, Math.min(Math.max(count, 0), actions.size())));
    }
}

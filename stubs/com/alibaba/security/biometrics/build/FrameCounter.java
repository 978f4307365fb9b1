// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.FrameCounter):
// where a run is: its phase, the action sequence and the current action, frame index and camera
// rotation.
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;

import java.util.ArrayList;
import java.util.List;

public class FrameCounter {
    private int phase;
    private int index;
    private int actionIndex;
    private int rotation;
    private boolean running;
    private List<DetectType> actions = new ArrayList<>();
    private DetectType lastType = DetectType.NONE;

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public int getIndex() {
        return index;
    }

    public void increaseIndex() {
        index++;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public List<DetectType> getActions() {
        return actions;
    }

    public void setActions(List<DetectType> actions) {
        this.actions = actions != null ? actions : new ArrayList<>();
        actionIndex = 0;
    }

    public int getActionCount() {
        return actions.size();
    }

    public int getActionIndex() {
        return actionIndex;
    }

    /** The action being asked for, or DONE after the last one. */
    public DetectType getCurrentType() {
        return actionIndex < actions.size() ? actions.get(actionIndex) : DetectType.DONE;
    }

    public DetectType getLastType() {
        return lastType;
    }

    /** Moves to the next action and answers it (DONE after the last one). */
    public DetectType nextType() {
        lastType = getCurrentType();
        if (actionIndex < actions.size()) actionIndex++;
        return getCurrentType();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        actions = new ArrayList<>();
        actionIndex = 0;
        index = 0;
        phase = 0;
        lastType = DetectType.NONE;
    }
}

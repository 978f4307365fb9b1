/*
 * Serializable flag object carrying one boolean, which reads false until setFinishMatch is called.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class FinishMatchEvent implements Serializable {

    private boolean isFinishMatch;

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }
}

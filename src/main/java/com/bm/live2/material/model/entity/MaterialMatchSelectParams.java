/*
 * Serializable holder for a single isPublish flag, which is false until setPublish is called.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

public class MaterialMatchSelectParams implements Serializable {
    private boolean isPublish;

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }
}

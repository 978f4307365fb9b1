/*
 * Carries an int value and a float heightY, both 0 until their setters run, and toString prints
 * the two together.
 */
package com.bm.live2.baselib.api.data;

/**
 * 进攻 数据事件实体
 */
public class MatchAttackEvent {
    private int value;
    private float heightY;

    public float getHeightY() {
        return heightY;
    }

    public int getValue() {
        return value;
    }

    public void setHeightY(float heightY) {
        this.heightY = heightY;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MatchAttackEvent{" +
                "value=" + value +
                ", heightY=" + heightY +
                '}';
    }
}

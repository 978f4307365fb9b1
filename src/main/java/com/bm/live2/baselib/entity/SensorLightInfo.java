/*
 * Public-field holder: an initially empty float list and two float brightness values, no logic.
 */
package com.bm.live2.baselib.entity;

import java.util.ArrayList;

public class SensorLightInfo {

    public ArrayList<Float> diffList = new ArrayList<>();
    public float brightness;
    public float brightnessDiff;
}

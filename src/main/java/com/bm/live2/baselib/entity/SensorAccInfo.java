/*
 * Public-field holder with float x, y, z, two double speed values, an initially empty list of
 * doubles and an int; no logic.
 */
package com.bm.live2.baselib.entity;

import java.util.ArrayList;

public class SensorAccInfo {

    public float x;
    public float y;
    public float z;
    public double speed;
    public double speedDiff;
    public ArrayList<Double> diffList = new ArrayList<>();
    public int accuracyLen;
}

/*
 * Bean holding device model, agent, sensor type and readings, network, stillness, emulator flag
 * and OS version. MainHttpApi.abnormalDeviceReport serializes it with JsonUtil and posts it as the
 * JSON request body, with each @SerializedName giving the JSON key.
 */
package com.bm.live.xmsport.entity;

import com.google.gson.annotations.SerializedName;

public class AbnormalDevice {
    @SerializedName("model")
    private String model;

    @SerializedName("agent")
    private String agent;

    @SerializedName("sensorType")
    private String sensorType;

    /**
     * The sensor readings are primitive doubles, so an unset value is 0.0 rather than null.
     */
    @SerializedName("distanceSensor")
    private double distanceSensor;

    @SerializedName("lightSensor")
    private double lightSensor;

    @SerializedName("network")
    private String network;

    /**
     * stillness and emulator are boxed Integers, so each stays null until set, unlike the double
     * sensor fields.
     */
    @SerializedName("stillness")
    private Integer stillness;

    @SerializedName("emulator")
    private Integer emulator;

    @SerializedName("osVersion")
    private String osVersion;

    /**
     * Getters and setters only copy fields; nothing is validated or converted here.
     */
    public String getAgent() {
        return agent;
    }

    public double getDistanceSensor() {
        return distanceSensor;
    }

    public Integer getEmulator() {
        return emulator;
    }

    public double getLightSensor() {
        return lightSensor;
    }

    public String getModel() {
        return model;
    }

    public String getNetwork() {
        return network;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSensorType() {
        return sensorType;
    }

    public Integer getStillness() {
        return stillness;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setDistanceSensor(double distanceSensor) {
        this.distanceSensor = distanceSensor;
    }

    public void setEmulator(Integer emulator) {
        this.emulator = emulator;
    }

    public void setLightSensor(double lightSensor) {
        this.lightSensor = lightSensor;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public void setStillness(Integer stillness) {
        this.stillness = stillness;
    }
}

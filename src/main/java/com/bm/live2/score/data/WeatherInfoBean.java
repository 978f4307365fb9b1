/*
 * Holds weather readings for display, filled by Gson from JSON keys and Serializable so it can be
 * passed around. Every reading is text except the int type, and the getters return fields as they
 * are, with no defaults.
 */
package com.bm.live2.score.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherInfoBean implements Serializable {
    /**
     * Stays 0 when the JSON leaves out "type", since Gson keeps field defaults for missing keys.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("temperature")
    public String temperature;
    @SerializedName("humidity")
    public String humidity;
    @SerializedName("wind")
    public String wind;
    @SerializedName("windSpeed")
    public String windSpeed;
    @SerializedName("sky")
    public String sky;
    @SerializedName("pressure")
    public String pressure;

    /**
     * These getters return the raw field, which may be null, unlike the getters in MatchIndex that
     * put "-" in place of missing text.
     */
    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSky() {
        return sky;
    }

    public String getTemperature() {
        return temperature;
    }

    public int getType() {
        return type;
    }

    public String getWind() {
        return wind;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }


}

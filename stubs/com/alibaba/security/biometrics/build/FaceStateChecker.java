// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.FaceStateChecker):
// watches the accelerometer; the device counts as shaking when the acceleration departs from
// gravity by more than 3 m/s^2.
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

public class FaceStateChecker {
    private final Context context;
    private boolean shaking;

    public FaceStateChecker(Context context) {
        this.context = context;
    }

    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || event.values == null || event.values.length < 3) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double a = Math.sqrt(x * x + y * y + z * z);
        shaking = Math.abs(a - 9.81) > 3.0;
    }

    /** Whether the device is shaking. */
    public boolean check() {
        return shaking;
    }
}

package com.bm.live2.common.utils.device;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Tells whether the app runs on an emulator (the splash page marks such devices as suspect once).
 */
public final class EmulatorCheckUtil {

    /** Receives a line describing what the check looked at. */
    public interface EmulatorCheckCallback {
        void onCheckInfo(String info);
    }

    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"
    };

    private EmulatorCheckUtil() {
    }

    /**
     * True when the build properties name an emulator (generic fingerprint, goldfish or ranchu
     * hardware, an SDK product, Genymotion) or a QEMU device file exists. The callback, when given,
     * gets the properties looked at.
     */
    public static boolean isEmulator(Context context, EmulatorCheckCallback callback) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String manufacturer = String.valueOf(Build.MANUFACTURER);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        String brand = String.valueOf(Build.BRAND);
        String device = String.valueOf(Build.DEVICE);

        boolean byBuild = fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || manufacturer.contains("Genymotion")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86")
                || product.contains("sdk")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || (brand.startsWith("generic") && device.startsWith("generic"));

        boolean byFile = false;
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                byFile = true;
                break;
            }
        }

        if (callback != null) {
            callback.onCheckInfo("fingerprint=" + fingerprint + ", model=" + model
                    + ", manufacturer=" + manufacturer + ", hardware=" + hardware
                    + ", product=" + product + ", brand=" + brand + ", device=" + device
                    + ", qemuFile=" + byFile);
        }
        return byBuild || byFile;
    }
}

/*
 * Reads Android system properties by running the getprop shell command, and uses the build display
 * id to detect Flyme; isFlyme treats a null or empty property as not Flyme.
 */
package com.bm.live2.common.manager.levitation.rom;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    public static boolean isFlyme() {
        String display = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(display)) {
            return false;
        }
        // The lowercase check also covers the exact-case one, so a display id like "Flyme 8.0"
        // matches.
        return display.contains("flyme") || display.toLowerCase().contains("flyme");
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // Only the first output line is kept, null if nothing is printed; an IOException
            // returns null instead, and the finally block closes the reader and destroys the
            // process when they were created.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtils", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("RomUtils", "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}

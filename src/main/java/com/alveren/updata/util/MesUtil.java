package com.alveren.updata.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device identifiers for the conversion reports. Each gives "" when the device won't tell (no
 * permission, no such hardware).
 */
public final class MesUtil {

    private MesUtil() {
    }

    /** IMEI of the SIM slot; needs the phone-state permission. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(int slot, Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "";
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei(slot) : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    /** The system's HTTP user agent. */
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** MAC address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff". */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    /** Same as {@link #getMacAddress}. */
    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    /** An MD5 hex text left-padded with zeros to 32 digits. */
    public static String padWithZeros(String hex) {
        if (hex == null) hex = "";
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i < 32; i++) sb.append('0');
        return sb.append(hex).toString();
    }

    /**
     * AES (ECB, PKCS5 padding) of the text's UTF-8 bytes with the Base64-given key, as Base64
     * without line breaks; "" for empty text or on failure.
     */
    public static String encryptAes(String text, String base64Key) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(base64Key)) return "";
        try {
            byte[] key = Base64.decode(base64Key, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

package com.text.processor;

/**
 * Base64 decoding of the text processor's inputs. Flags are Android's Base64 flags; 0 (default)
 * and the others decode alike: line breaks and other characters outside the alphabet are skipped,
 * and the URL-safe alphabet is accepted too. Empty or null text gives no bytes.
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String text, int flags) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        String standard = text.replace('-', '+').replace('_', '/');
        return java.util.Base64.getMimeDecoder().decode(standard);
    }
}

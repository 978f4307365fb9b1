package com.text.processor.impl;

/**
 * The app's text processor for its hidden strings. This build holds no hidden text and no way to
 * reveal any: empty data (what every caller passes) gives empty text, and anything else is refused.
 */
public class Jm {

    /**
     * @throws UnsupportedOperationException for non-empty data: decryption is not part of this build
     */
    public String decrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return "";
        }
        throw new UnsupportedOperationException("string decryption is not part of this build");
    }
}

package com.bm.live2.common.utils;

import android.text.TextUtils;

/**
 * Phone numbers shown on the account pages with their middle hidden.
 */
public final class DigitUtil {

    private DigitUtil() {
    }

    /** The first 3 and last 4 digits of a phone number, the rest as '*': 13812345678 gives 138****5678. */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String digits = mobile.trim();
        if (digits.length() <= 7) {
            return digits;
        }
        StringBuilder masked = new StringBuilder(digits.substring(0, 3));
        for (int i = 3; i < digits.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(digits.substring(digits.length() - 4)).toString();
    }

    /** The same masking as formatMobile, for a number shown after its area code. */
    public static String formatPhone(String phone) {
        return formatMobile(phone);
    }
}

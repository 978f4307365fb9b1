package com.bm.live2.baselib.utils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types when binding a bank card: a real (Chinese) name and a Chinese
 * resident identity card number.
 */
public final class RegexUtils {

    /** Two to fifteen Chinese characters, parts of a transliterated name joined by "·". */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(?:[·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{7}(?:0\\d|1[0-2])(?:[0-2]\\d|3[01])\\d{3}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(?:18|19|20)\\d{2}(?:0\\d|1[0-2])(?:[0-2]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    public static boolean isValidName(CharSequence input) {
        if (input == null) {
            return false;
        }
        String name = input.toString().trim();
        int length = name.replaceAll("[·•]", "").length();
        return length >= 2 && length <= 15 && NAME.matcher(name).matches();
    }

    /**
     * A 15-digit (old) or 18-digit identity number; an 18-digit one must also carry the right
     * check character (ISO 7064 MOD 11-2) at its end.
     */
    public static boolean isIdCard(CharSequence input) {
        if (input == null) {
            return false;
        }
        String id = input.toString().trim();
        if (id.length() == 15) {
            return ID_15.matcher(id).matches();
        }
        if (id.length() != 18 || !ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }
}

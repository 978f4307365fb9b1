package com.bm.live2.common.utils;

/**
 * Checks a bank card number before it is bound.
 */
public final class BankCardUtil {

    private BankCardUtil() {
    }

    /**
     * True for 12 to 19 digits (spaces ignored) whose last digit is the Luhn check digit of the
     * others; anything else, including null, is false.
     */
    public static boolean checkBankCard(CharSequence cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.toString().replace(" ", "");
        if (digits.length() < 12 || digits.length() > 19 || !digits.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}

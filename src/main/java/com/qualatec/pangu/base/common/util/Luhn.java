package com.qualatec.pangu.base.common.util;

/**
 * Luhn (mod 10) check digit of a number.
 */
public class Luhn {
    private final String number;

    public Luhn(String number) {
        this.number = number;
    }

    /** The digit that, appended to the number, makes it pass the Luhn check. */
    public int getCheckSum() {
        int sum = 0;
        // Doubling starts at the rightmost digit because the check digit is appended after it.
        boolean doubled = true;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        // The outer % 10 turns 10 into 0. For example, "7992739871" sums to 67, giving check digit
        // 3.
        return (10 - sum % 10) % 10;
    }
}

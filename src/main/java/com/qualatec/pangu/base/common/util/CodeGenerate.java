package com.qualatec.pangu.base.common.util;

import java.security.SecureRandom;

public class CodeGenerate {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random code of the given number of digits. */
    public static String generateNum(int length) {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each digit is 0 to 9, so leading zeros stay, as in "042917". Length 0 gives "".
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}

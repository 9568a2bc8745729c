/*
 * Hashes text with MD5 after encoding it as UTF-8 and renders the 16-byte digest as hex, turning
 * the checked lookup exception into an unchecked one.
 */
package com.qualatec.pangu.base.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** The MD5 digest of the text (UTF-8) as 32 lower-case hex digits. */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // "%02x" pads each byte to two digits and treats it as unsigned, so byte 10
                // becomes "0a" and byte -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

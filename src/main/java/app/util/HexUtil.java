/*
 * Turns bytes into lower-case hex text and builds random letter-and-digit strings from one shared
 * SecureRandom; the two helpers share nothing else.
 */
package app.util;

import java.security.SecureRandom;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String encodeHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first; the & 0x0f drops the sign bits that >> brings in for a negative
            // byte, e.g. 0xA5 (-91) gives 'a' then '5'.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each char is drawn evenly from the 62 letters and digits; length 0 gives an empty
            // string, and a negative length makes the StringBuilder constructor throw.
            builder.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return builder.toString();
    }
}

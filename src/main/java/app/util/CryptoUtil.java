/*
 * Hashes text with MessageDigest MD5 and turns the 16-byte digest into 32 hex characters through
 * HexUtil.encodeHex.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Password transform for the account acts: the lower-case hex MD5 of the UTF-8 text, so the server can compare it. */
public class CryptoUtil {

    public static String encrypt(String text) {
        try {
            return HexUtil.encodeHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}

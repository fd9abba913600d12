/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 data and returns Base64
 * ciphertext. encryptWithPublicKey decodes the key text, parsePublicKey builds the PublicKey, and
 * rsaEncrypt applies RSA with PKCS#1 v1.5 padding. Key-parsing errors reach the caller as checked
 * exceptions, while cipher errors are printed and turned into null.
 */
package app.common.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {
    public static String encryptWithPublicKey(String plainText, String encodedKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final byte[] decodedKey = Base64.decode(encodedKey, Base64.DEFAULT);
        final PublicKey publicKey = parsePublicKey(decodedKey);
        // getBytes uses the platform default charset; PKCS#1 padding allows at most the modulus
        // length minus 11 bytes, e.g. 117 for a 128-byte modulus, and its random padding makes
        // each call's output differ.
        final byte[] rawCipherData = rsaEncrypt(plainText.getBytes(), publicKey);
        return Base64.encodeToString(rawCipherData, Base64.DEFAULT);
    }

    public static PublicKey parsePublicKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        final X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(keyBytes);
        final KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(publicKeySpec);
    }

    public static byte[] rsaEncrypt(byte[] source, PublicKey key) {
        try {
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Encrypts text under a fresh 16-byte AES key in CBC mode with the fixed CryptoConfig IV, and
 * decrypts it given that key string. encrypt draws a random 16-character string, turns it into the
 * cipher key with expandKey, and returns the string plus Base64 ciphertext in a map. decrypt takes
 * such a string, applies expandKey the same way to rebuild the identical cipher key, then
 * Base64-decodes and decrypts. Both directions share the transformation and IV, so any change to
 * one must be made to the other.
 */
package app.common.crypto;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.common.CryptoConfig;
import app.util.HexUtil;
import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	private static String newRandomKey() {
		try {
			// API levels 17 through 23 ask the provider named "Crypto" for SHA1PRNG; other levels
			// take the default provider's; any failure prints the trace and yields null.
			SecureRandom random = Build.VERSION.SDK_INT >= 17 && Build.VERSION.SDK_INT < 24 ? SecureRandom
					.getInstance("SHA1PRNG", "Crypto") : SecureRandom
					.getInstance("SHA1PRNG");
			byte[] keyBytes = new byte[20];
			random.nextBytes(keyBytes);
			return HexUtil.encodeHex(keyBytes);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decrypt(String key, String base64String) {
		// Null or empty input comes back unchanged; any Base64, key, padding or charset failure
		// below is logged and turns into null.
		if (TextUtils.isEmpty(base64String)) {
			return base64String;
		}

		try {
			final byte[] bytes = aesDecrypt(key, Base64.decode(base64String.getBytes("UTF-8"), Base64.DEFAULT));
			return new String(bytes, "UTF-8");
		} catch (Exception e) {
			Logger.logError(e);
		}
		return null;
	}

	public static Map<String, String> encrypt(String str)
			throws UnsupportedEncodingException {
		Map<String, String> mapRequest = new HashMap<String, String>();
		// Empty or null input gives an empty map rather than null; null is returned only when
		// encryption itself throws.
		if (TextUtils.isEmpty(str)) {
			return mapRequest;
		}
		String key = newRandomKey();
		final byte[] keyValue = newRandomKeyBytes(key.getBytes("UTF-8"));
		// The map carries the raw 16 characters, not the expanded cipher key; decrypt must receive
		// that raw string so it expands it identically.
		final byte[] expanded = expandKey(keyValue);
		mapRequest.put("key", new String(keyValue, "UTF-8"));
		try {
			final byte[] encrypted = aesEncrypt(expanded, str.getBytes("UTF-8"));
			// Base64.DEFAULT breaks long output into lines, which Base64.DEFAULT decoding in
			// decrypt accepts.
			String value = Base64.encodeToString(encrypted, Base64.DEFAULT);
			mapRequest.put("date", value);
		} catch (Exception e) {
			Logger.logError(e);
			return null;
		}

		return mapRequest;
	}

	private static byte[] aesDecrypt(String key, byte[] source)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The key string's UTF-8 bytes must equal the keyValue bytes encrypt used, or expandKey
		// builds another key and doFinal usually throws BadPaddingException.
		byte[] expand = expandKey(key.getBytes("UTF-8"));
		SecretKeySpec skeySpec = new SecretKeySpec(expand, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(CryptoConfig.aesIv);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
		return cipher.doFinal(source);
	}

	// The argument is ignored; a fresh 16-character random string is returned.
	private static byte[] newRandomKeyBytes(byte[] keyMaterial) {
		String output = HexUtil.randomString(16);
		return output.getBytes();
	}

	private static byte[] aesEncrypt(final byte[] key, byte[] source)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(CryptoConfig.aesIv);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		// PKCS5 padding rounds up to whole 16-byte blocks: 5 input bytes give 16, exactly 16 give
		// 32.
		return cipher.doFinal(source);
	}

	// Pads or truncates to 16 bytes, then overwrites the last two bytes with the first two.
	public static byte[] expandKey(byte[] keyBytes) {
		// Needs at least two input bytes or the next lines throw ArrayIndexOutOfBoundsException;
		// copyOf zero-fills short keys. Example: "abcdefghijklmnop" becomes "abcdefghijklmnab".
		byte[] expanded = Arrays.copyOf(keyBytes, 16);
		expanded[14] = keyBytes[0];
		expanded[15] = keyBytes[1];
		return expanded;
	}

}

// Stand-in for the javabase64 library (it.sauronsoftware.base64), which no registry serves.
// Standard base64 alphabet; the work is handed on to java.util.Base64.
package it.sauronsoftware.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {

	/**
	 * Encodes the UTF-8 bytes of a string. A null string gives null.
	 */
	public static String encode(String string) {
		if (string == null) {
			return null;
		}
		return new String(encode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
	}

	/**
	 * Decodes what encode(String) produced back to the string. A null string gives null.
	 */
	public static String decode(String string) {
		if (string == null) {
			return null;
		}
		return new String(decode(string.getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
	}

	public static byte[] encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encode(bytes);
	}

	/**
	 * Line breaks and other characters outside the alphabet are skipped.
	 */
	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getMimeDecoder().decode(bytes);
	}
}

/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading the file in 8192-byte
 * chunks; it returns null when the path is not a regular file or reading fails.
 */
package com.ralvabex.obd.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CompareFileMD5 {

	public static String getFileMD5(File file) {
		String value = null;
		if (file.isFile()) {
			MessageDigest digest = null;
			FileInputStream in = null;
			byte buffer[] = new byte[8192];
			int len;
			try {
				digest = MessageDigest.getInstance("MD5");
				in = new FileInputStream(file);
				while ((len = in.read(buffer)) != -1) {
					digest.update(buffer, 0, len);
				}
				BigInteger bigInt = new BigInteger(1, digest.digest());
				// %032x restores the leading zeros that BigInteger drops, so a digest starting
				// 0x0a prints "0a…" and not "a…".
				value = String.format("%032x", bigInt);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

}

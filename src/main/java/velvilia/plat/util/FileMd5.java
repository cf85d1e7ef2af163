/*
 * Computes an MD5 fingerprint of a file's ends, returned as 32 lowercase hex digits, or null when
 * the path is not a regular file or reading fails. Files up to 256 KiB are hashed whole. Larger
 * ones hash the first 256 KiB, then the last 256 KiB, so the middle is skipped. Example: for a 300
 * KiB file the two ranges overlap, and bytes 44 to 256 KiB are hashed twice.
 */
package velvilia.plat.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class FileMd5 {
	public static String computeMd5(File file) {
		if (!file.isFile())
			return null;
		MessageDigest digest = null;
		RandomAccessFile raf = null;
		byte buffer[] = new byte[8192];
		int len;
		int HEAD_SIZE = 256 * 1024;
		try {
			digest = MessageDigest.getInstance("MD5");
			raf = new RandomAccessFile(file, "r");
			long fileLength = raf.length();

			int lenCount = HEAD_SIZE > fileLength ? (int)fileLength
					: HEAD_SIZE;

			while ((len = raf.read(buffer, 0, buffer.length)) != -1) {
				// Clips the final chunk so that exactly the head length is hashed. With 1000 bytes
				// left and 8192 read, lenCount becomes -7192 and len becomes 1000.
				lenCount = lenCount - len;
				if (lenCount < 0) {
					len = len + lenCount;
				}
				digest.update(buffer, 0, len);
				if (lenCount <= 0) {
					break;
				}
			}

			if (fileLength > HEAD_SIZE) {
				raf.seek(fileLength - HEAD_SIZE);
				while ((len = raf.read(buffer, 0, buffer.length)) != -1) {
					digest.update(buffer, 0, len);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// BigInteger drops leading zero bytes, so the hex string is left-padded back to 32 digits.
		BigInteger bi = new BigInteger(1, digest.digest());
		String result = bi.toString(16);
		while (result.length() < 32) {
			result = "0" + result;
		}
		return result;
	}
}

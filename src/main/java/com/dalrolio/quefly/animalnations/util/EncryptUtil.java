package com.dalrolio.quefly.animalnations.util;

import java.util.zip.CRC32;

/**
 * The stored and sent form of a purchase receipt: the receipt bytes followed by their CRC32 (4
 * bytes, big-endian), every byte masked by its position. The game server decodes it with this
 * class and refuses a receipt that does not decode.
 */
public class EncryptUtil {
	private static final int CHECK_LENGTH = 4;

	private EncryptUtil() {
	}

	public static byte[] encode(byte[] plain) {
		byte[] data = new byte[plain.length + CHECK_LENGTH];
		System.arraycopy(plain, 0, data, 0, plain.length);
		int check = checksum(plain, plain.length);
		for (int i = 0; i < CHECK_LENGTH; i++) {
			data[plain.length + i] = (byte) (check >>> (8 * (CHECK_LENGTH - 1 - i)));
		}
		mask(data);
		return data;
	}

	/**
	 * Returns the receipt, or null when the data is damaged (too short, or its check does not
	 * match). The argument is left unchanged.
	 */
	public static byte[] decode(byte[] data) {
		if (data == null || data.length < CHECK_LENGTH) {
			return null;
		}
		byte[] work = data.clone();
		mask(work);
		int length = work.length - CHECK_LENGTH;
		int check = 0;
		for (int i = 0; i < CHECK_LENGTH; i++) {
			check = (check << 8) | (work[length + i] & 0xFF);
		}
		if (check != checksum(work, length)) {
			return null;
		}
		byte[] plain = new byte[length];
		System.arraycopy(work, 0, plain, 0, length);
		return plain;
	}

	private static int checksum(byte[] bytes, int length) {
		CRC32 crc = new CRC32();
		crc.update(bytes, 0, length);
		return (int) crc.getValue();
	}

	/**
	 * Its own inverse: XOR with a mask that depends on the position only.
	 */
	private static void mask(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			data[i] ^= (byte) (0x5A + 13 * i);
		}
	}
}

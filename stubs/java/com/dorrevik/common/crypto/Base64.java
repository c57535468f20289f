// Stand-in for the Downjoy SDK's Base64 (com.dorrevik.common.crypto.Base64), handing on to
// java.util.Base64.
package com.dorrevik.common.crypto;

import java.util.Arrays;

public class Base64 {
	public static String encodeBytes(byte[] source, int off, int len) {
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(source, off, off + len));
	}
}

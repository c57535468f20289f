/*
 * Converts between binary data and standard Base64 text, using the A-Z, a-z, 0-9, '+', '/'
 * alphabet with '=' padding. Encoding maps each 3-byte group to 4 characters and pads the final
 * partial group. Decoding first strips every character outside the alphabet and '=', then sizes
 * the output from the trailing padding. It decodes all full quartets in a loop, then the final
 * quartet according to how many '=' it ends with. Both directions share the static tables, which
 * are built once at class load.
 */
package com.nd.crypto;

import java.io.UnsupportedEncodingException;

/**
 * A Base64 Encoder/Decoder.
 */
public class Base64Coder {

    // Mapping table from 6-bit nibbles to Base64 characters.
    private static final byte[] ENCODE_TABLE =
            {(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
                    (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
                    (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
                    (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
                    (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
                    (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
                    (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i',
                    (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
                    (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's',
                    (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
                    (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2',
                    (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7',
                    (byte) '8', (byte) '9', (byte) '+', (byte) '/'};
    // Mapping table from Base64 characters to 6-bit nibbles.
    private static final byte[] DECODE_TABLE = new byte[128];

    // Static initializer for decoding table.  Initializes and sets
    // all non-Base64 values to -1.
    static {
        // Every slot starts at -1 so characters outside the alphabet can be recognized; the loops
        // below then give each alphabet character its 6-bit value, e.g. 'a' becomes 26 and '0'
        // becomes 52.
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }

    /**
     * Removes all characters that are neither Base64 characters nor '='
     *
     * @param numString the string to filter
     */
    private static String filterBase64Chars(String numString) {
        StringBuffer finalbuf = new StringBuffer();
        int length = numString.length();
        for (int i = 0; i < length; i++) {
            // Characters at or above 128 are rejected before the byte cast, because the cast keeps
            // only the low 8 bits and could make a non-ASCII character look like an alphabet byte.
            if (numString.charAt(i) < 128 && isBase64Char((byte) numString.charAt(i))) {
                finalbuf.append(numString.charAt(i));
            }
        }
        return finalbuf.toString();
    }

    /**
     * Encodes a byte array as a Base64 string
     *
     * @param rawData a byte array
     */
    public static String encodeToString(byte[] rawData) {
        try {
            // Encoded output holds only ASCII alphabet characters and '=', so US-ASCII maps it
            // byte for byte; Java always supports that charset, so the exception branch is treated
            // as impossible.
            return new String(encode(rawData), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Demo: encodes the GBK bytes of a mixed Latin and Chinese string, then prints the source, the
     * Base64 text and the decoded bytes rebuilt with the default charset, so the last line
     * reproduces the source only when the default charset reads GBK bytes.
     */
    public static void main(String[] args) throws UnsupportedEncodingException {
        String source = "zhangsan张三";
        byte[] b = source.getBytes("gbk");
        byte[] de = Base64Coder.encode(b);
        System.out.println(source);
        System.out.println(new String(de));
        System.out.println(new String(Base64Coder.decode(new String(de))));
    }

    /**
     * Tests whether a byte is a Base64 character or '='
     *
     * @param b a byte
     */
    private static boolean isBase64Char(byte b) {
        // 61 is '='; any other byte counts only when it is non-negative and maps to a table value
        // other than -1, and the range check keeps negative bytes from indexing the table.
        return (b == 61 ? true :
                ((b < 0 || b >= 128) ? false : (DECODE_TABLE[b] != -1)));
    }

    /**
     * The sizing assumes the filtered length is a multiple of 4 with padding only at the end.
     * Example: "TWE=" ends in one '=', so the buffer holds ((4/4)-1)*3+2 = 2 bytes.
     */
    public static byte[] decode(String s) {
        s = filterBase64Chars(s);
        // Empty input, or input with no Base64 characters at all, yields an empty array.
        if (s.length() == 0)
            return new byte[0];
        byte[] dBuf;
        // Two trailing '=' mean the last quartet carries 1 byte, one means 2, none means 3; every
        // full quartet before it gives 3.
        if (s.charAt(s.length() - 2) == '=')
            dBuf = new byte[((s.length() / 4) - 1) * 3 + 1];
        else if (s.charAt(s.length() - 1) == '=')
            dBuf = new byte[((s.length() / 4) - 1) * 3 + 2];
        else
            dBuf = new byte[(s.length() / 4) * 3];
        // The loop stops before the final quartet (i < length - 4) because that one may hold
        // padding and is decoded separately below; j counts the bytes written.
        int j = 0;
        // Decode the base 64 string 4 characters at a time.
        for (int i = 0; i < s.length() - 4; i += 4) {
            byte nibble0 = DECODE_TABLE[s.charAt(i)];
            byte nibble1 = DECODE_TABLE[s.charAt(i + 1)];
            byte nibble2 = DECODE_TABLE[s.charAt(i + 2)];
            byte nibble3 = DECODE_TABLE[s.charAt(i + 3)];
            // Four 6-bit values pack into 3 bytes: the first byte takes all 6 bits of nibble0 and
            // the top 2 of nibble1, and the byte casts drop bits shifted past 8.
            dBuf[j] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[j + 1] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
            dBuf[j + 2] = (byte) ((nibble2 << 6) | nibble3);
            j += 3;
        }
        // Process the last four characters
        if (s.charAt(s.length() - 2) == '=') {
            // With '==' only the first two characters carry data, giving the single final byte.
            byte nibble0 = DECODE_TABLE[s.charAt(s.length() - 4)];
            byte nibble1 = DECODE_TABLE[s.charAt(s.length() - 3)];
            dBuf[dBuf.length - 1] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
        } else if (s.charAt(s.length() - 1) == '=') {
            byte nibble0 = DECODE_TABLE[s.charAt(s.length() - 4)];
            byte nibble1 = DECODE_TABLE[s.charAt(s.length() - 3)];
            byte nibble2 = DECODE_TABLE[s.charAt(s.length() - 2)];
            // Continuing "TWE=": T=19, W=22, E=4 give (19<<2)|(22>>4) = 77 and (22<<4)|(4>>2) =
            // 353, which casts to byte 97, so the result is "Ma".
            dBuf[dBuf.length - 2] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[dBuf.length - 1] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
        } else {
            byte nibble0 = DECODE_TABLE[s.charAt(s.length() - 4)];
            byte nibble1 = DECODE_TABLE[s.charAt(s.length() - 3)];
            byte nibble2 = DECODE_TABLE[s.charAt(s.length() - 2)];
            byte nibble3 = DECODE_TABLE[s.charAt(s.length() - 1)];
            // With no padding, the last quartet fills the final three slots, which the loop left
            // free.
            dBuf[dBuf.length - 3] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[dBuf.length - 2] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
            dBuf[dBuf.length - 1] = (byte) ((nibble2 << 6) | nibble3);
        }
        return dBuf;
    }

    /**
     * Decode a byte array of characters encoded in Base64
     *
     * @param data a byte array of data to decode
     * @return a byte array of binary data
     */

    public static byte[] decodeBytes(byte[] data) {
        // Same algorithm as decode, applied to ASCII bytes; after filtering every byte is 0..127,
        // so it can index DECODE_TABLE directly.
        data = filterBase64Bytes(data);
        if (data.length == 0)
            return new byte[0];
        byte[] dBuf;
        if (data[data.length - 2] == '=')
            dBuf = new byte[((data.length / 4) - 1) * 3 + 1];
        else if (data[data.length - 1] == '=')
            dBuf = new byte[((data.length / 4) - 1) * 3 + 2];
        else
            dBuf = new byte[(data.length / 4) * 3];
        int j = 0;
        // Decode the base 64 string 4 characters at a time.
        for (int i = 0; i < data.length - 4; i += 4) {
            byte nibble0 = DECODE_TABLE[data[i]];
            byte nibble1 = DECODE_TABLE[data[i + 1]];
            byte nibble2 = DECODE_TABLE[data[i + 2]];
            byte nibble3 = DECODE_TABLE[data[i + 3]];
            dBuf[j] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[j + 1] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
            dBuf[j + 2] = (byte) ((nibble2 << 6) | nibble3);
            j += 3;
        }
        // Process the last four characters
        if (data[data.length - 2] == '=') {
            byte nibble0 = DECODE_TABLE[data[data.length - 4]];
            byte nibble1 = DECODE_TABLE[data[data.length - 3]];
            dBuf[dBuf.length - 1] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
        } else if (data[data.length - 1] == '=') {
            byte nibble0 = DECODE_TABLE[data[data.length - 4]];
            byte nibble1 = DECODE_TABLE[data[data.length - 3]];
            byte nibble2 = DECODE_TABLE[data[data.length - 2]];
            dBuf[dBuf.length - 2] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[dBuf.length - 1] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
        } else {
            byte nibble0 = DECODE_TABLE[data[data.length - 4]];
            byte nibble1 = DECODE_TABLE[data[data.length - 3]];
            byte nibble2 = DECODE_TABLE[data[data.length - 2]];
            byte nibble3 = DECODE_TABLE[data[data.length - 1]];
            dBuf[dBuf.length - 3] = (byte) ((nibble0 << 2) | (nibble1 >> 4));
            dBuf[dBuf.length - 2] = (byte) ((nibble1 << 4) | (nibble2 >> 2));
            dBuf[dBuf.length - 1] = (byte) ((nibble2 << 6) | nibble3);
        }
        return dBuf;
    }

    /**
     * Removes all bytes that are neither Base64 characters nor '='
     *
     * @param numArray a byte array
     */
    private static byte[] filterBase64Bytes(byte[] numArray) {
        // Accepted bytes are copied into a buffer as large as the input, then trimmed to the count
        // kept; if nothing is valid, the result has zero length.
        byte[] finalbuf = new byte[numArray.length];
        int finalbufsize = 0;
        for (int i = 0; i < numArray.length; i++) {
            if (isBase64Char(numArray[i])) {
                finalbuf[finalbufsize] = numArray[i];
                finalbufsize++;
            }
        }
        byte[] finaltrimmedbuf = new byte[finalbufsize];
        System.arraycopy(finalbuf, 0, finaltrimmedbuf, 0, finalbufsize);
        return finaltrimmedbuf;
    }

    /**
     * Encode a byte array in Base64 format
     *
     * @param rawData byte array to be encoded
     * @return the Base64 encoded bytes
     */
    public static byte[] encode(byte[] rawData) {

        int requiredSize;
        // Output length is 4 characters per started 3-byte group: 6 bytes give 8, and 7 or 8 bytes
        // give (2+1)*4 = 12.
        final int remainder = rawData.length % 3;
        if (remainder == 0) {
            requiredSize = (rawData.length * 4) / 3;
        } else {
            requiredSize = (rawData.length / 3 + 1) * 4;
        }
        byte[] encodedData = new byte[requiredSize];
        int encoded = 0;
        // Only whole 3-byte groups go through the loop; the switch writes the 1 or 2 leftover
        // bytes into the last 4 slots.
        int rawDataLength = rawData.length - remainder;
        // Encode the raw data in chunks of 3 bytes at a time.
        for (int i = 0; i < rawDataLength; i = i
                + 3) {

            // Masking with 0xff turns signed bytes into 0..255 so the shifts below see no sign
            // bits.
            int byte1 = (rawData[i] & 0xff);
            int byte2 = (rawData[i + 1] & 0xff);
            int byte3 = (rawData[i + 2] & 0xff);

            // The 24 bits of the group are split into four 6-bit indices, each masked with 0x3F
            // before the table lookup.
            encodedData[encoded] = ENCODE_TABLE[(byte1 >>> 2) & 0x3F];
            encodedData[encoded + 1] = ENCODE_TABLE[((byte1 << 4) | (byte2 >>> 4)) & 0x3F];
            encodedData[encoded + 2] = ENCODE_TABLE[((byte2 << 2) | (byte3 >>> 6)) & 0x3F];
            encodedData[encoded + 3] = ENCODE_TABLE[(byte3) & 0x3F];

            encoded = encoded + 4;
        }

        // Process the end of the raw data.
        switch (remainder) {

            case 1:
                // One leftover byte fills one full index and one partial index (its low 2 bits
                // shifted left, the rest zero), followed by two '='.
                int byte1 = (rawData[rawData.length - 1] & 0xff);
                encodedData[encodedData.length - 4] = ENCODE_TABLE[(byte1 >>> 2) & 0x3F];
                encodedData[encodedData.length - 3] = ENCODE_TABLE[(byte1 << 4) & 0x3F];
                encodedData[encodedData.length - 2] = '=';
                encodedData[encodedData.length - 1] = '=';
                break;

            case 2:
                // Two leftover bytes give three indices and one '='; e.g. bytes 77, 97 give
                // indices 19, 22, 4 and encode to "TWE=".
                byte1 = (rawData[rawData.length - 2] & 0xff);
                int byte2 = (rawData[rawData.length - 1] & 0xff);
                encodedData[encodedData.length - 4] = ENCODE_TABLE[(byte1 >>> 2) & 0x3F];
                encodedData[encodedData.length - 3] = ENCODE_TABLE[((byte1 << 4) | (byte2 >>> 4)) & 0x3F];
                encodedData[encodedData.length - 2] = ENCODE_TABLE[(byte2 << 2) & 0x3F];
                encodedData[encodedData.length - 1] = '=';
                break;

            // Remainder 0 needs no padding.
            default:
                break;

        }
        return encodedData;
    }
}

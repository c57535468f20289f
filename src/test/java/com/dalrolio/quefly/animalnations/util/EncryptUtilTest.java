/*
 * Checks that EncryptUtil.encode hides the receipt text and decode restores it byte for byte, and
 * that decode returns null for a changed bit, a cut array or a two-byte array.
 */
package com.dalrolio.quefly.animalnations.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** Purchase receipts are stored and sent encoded; the server reads them back and refuses damaged ones. */
public class EncryptUtilTest {
    /**
     * The fields are joined by the two characters slash and n, not by a newline.
     */
    private static final byte[] RECEIPT = "uid-1/nCIS0/n1700000000000/n3/norder-7".getBytes(StandardCharsets.UTF_8);

    @Test
    public void receiptSurvivesTheRoundTripAndIsNotStoredPlain() {
        // A copy is encoded so that RECEIPT stays intact for the comparison below, whatever encode
        // does to its argument.
        byte[] encoded = EncryptUtil.encode(RECEIPT.clone());
        // ISO-8859-1 turns each byte into exactly one char, so the search looks at the raw encoded
        // bytes.
        assertFalse(new String(encoded, StandardCharsets.ISO_8859_1).contains("CIS0"));
        assertArrayEquals(RECEIPT, EncryptUtil.decode(encoded));
    }

    @Test
    public void damagedOrCutReceiptIsRefused() {
        byte[] encoded = EncryptUtil.encode(RECEIPT);
        byte[] changed = encoded.clone();
        // Flips only the lowest bit of byte 5.
        changed[5] ^= 0x01;
        assertNull(EncryptUtil.decode(changed));
        assertNull(EncryptUtil.decode(Arrays.copyOf(encoded, encoded.length - 1)));
        assertNull(EncryptUtil.decode(new byte[2]));
    }
}

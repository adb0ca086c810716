/*
 * Reversibly scrambles strings. Encrypting XORs the string's bytes with the key's bytes, repeating
 * the key as needed, and returns Base64 text with all whitespace removed; decrypt undoes both
 * steps.
 */
package com.belnonia.android.smartinventory.util;

import android.util.Base64;

public class XorCipher {
    private static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT).replaceAll("\\s", "");
    }

    private static byte[] decodeBase64(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    private static byte[] xorBytes(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];

        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i % b.length]);
        }

        return out;
    }

    public static String encrypt(String str, String key) {
        // getBytes uses the platform charset, so encrypt and decrypt must run with the same
        // charset.
        return encodeBase64(xorBytes(str.getBytes(), key.getBytes()));
    }

    public static String decrypt(String str, String key) {
        return new String(xorBytes(decodeBase64(str), key.getBytes()));
    }
}

/*
 * simhash64 strips the text, hashes every two-character window and lets each hash vote on all 64
 * bits. hammingDistance then counts the bits in which two fingerprints differ.
 */
package com.zennerix.localnews.simhash.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 64-bit simhash of a text over its two-character shingles (whitespace and HTML tags dropped);
 * texts that differ little have fingerprints a small Hamming distance apart. Empty text gives 0.
 */
public class Simhash {

    public long simhash64(String content) {
        if (content == null) {
            return 0L;
        }
        String text = content.replaceAll("<[^>]*>", "").replaceAll("\\s+", "");
        if (text.isEmpty()) {
            return 0L;
        }
        int[] weights = new int[64];
        // A one-character text has no two-character window, so it is hashed whole.
        if (text.length() == 1) {
            add(weights, hash(text));
        }
        // For abc, the windows are ab and bc.
        for (int i = 0; i + 2 <= text.length(); i++) {
            add(weights, hash(text.substring(i, i + 2)));
        }
        long fingerprint = 0L;
        for (int i = 0; i < 64; i++) {
            // A bit whose votes tie at zero stays clear.
            if (weights[i] > 0) {
                fingerprint |= 1L << i;
            }
        }
        return fingerprint;
    }

    public int hammingDistance(long a, long b) {
        return Long.bitCount(a ^ b);
    }

    private void add(int[] weights, long hash) {
        for (int i = 0; i < 64; i++) {
            // A set bit adds one to its weight, and a clear bit subtracts one.
            weights[i] += ((hash >>> i) & 1L) == 1L ? 1 : -1;
        }
    }

    private long hash(String word) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(word.getBytes(StandardCharsets.UTF_8));
            long value = 0L;
            for (int i = 0; i < 8; i++) {
                // The first eight MD5 bytes are packed big-endian into the long.
                value = (value << 8) | (digest[i] & 0xFF);
            }
            return value;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

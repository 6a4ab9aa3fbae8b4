/*
 * Extends an insertion-ordered map with a hashCode built from cryptographic digests of its key and
 * value text rather than from per-entry hashes. A static block fills a shared array of three
 * MessageDigest instances, and foldDigest hashes a byte array with one of them, then XOR-folds the
 * result into an int. Subclasses can change how the results are combined through setSeed and
 * setShift.
 */
package com.company;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DigestHashMap<T,U> extends LinkedHashMap<T,U> {

    /**
     * Indexes 0, 1 and 2 select SHA-256, SHA-1 and MD5; an entry stays null if its algorithm is
     * unavailable, and foldDigest then returns 0.
     */
    private static MessageDigest[] digests = new MessageDigest[3];
    static {
        try {
            digests[0] = MessageDigest.getInstance("SHA-256");
            digests[1] = MessageDigest.getInstance("SHA-1");
            digests[2] = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    private int seed = 0;
    private int shift = 0;
    public DigestHashMap() {
        super();
    }

    public DigestHashMap(Map<? extends T, ? extends U> map) {
        super(map);
    }

    private static int foldDigest(int n, byte[] plainText) {
        int result = 0;
        byte[] digested;
        MessageDigest digestUsed = digests[n];
        if (digestUsed != null) {
            // MessageDigest instances keep internal state, so the shared instance is locked while
            // reset and digest run.
            synchronized (digestUsed) {
                digestUsed.reset();
                digested = digestUsed.digest(plainText);
            }

            // Digests of 32, 20 and 16 bytes are all multiples of four, so each step reads one
            // whole little-endian word; SHA-1, for example, gives five words XORed together.
            for (int i = 0; i < digested.length; i += Integer.BYTES) {
                int i_buffer = 0;
                i_buffer |= (digested[i + 3] & 0xFF) << 24;
                i_buffer |= (digested[i + 2] & 0xFF) << 16;
                i_buffer |= (digested[i + 1] & 0xFF) << 8;
                i_buffer |= digested[i] & 0xFF;

                result = result ^ i_buffer;
            }
        }
        return result;
    }

    protected final void setSeed(int x) {
        seed = x;
    }

    protected final void setShift(int x) {
        shift = x;
    }

    /**
     * Hashes the entries concatenated in sorted key order and in the order
     * produced by WutFace, each with SHA-256, SHA-1 and MD5, and blends some
     * of the results with the seed using XOR and left shifts by the shift value.
     * @return The hash code of this DigestHashMap
     */
    @Override
    public int hashCode() {
        StringBuffer sortedKeys = new StringBuffer();
        StringBuffer shuffledKeys = new StringBuffer();

        Object[] keyList = keySet().toArray();
        // Keys must be mutually comparable, or sorting throws.
        Arrays.sort(keyList);
        Object[] shuffled = WutFace.copyArray(keyList);
        WutFace.shuffleArray(shuffled);

        for (Object key : keyList) {
            sortedKeys.append(key)
                    .append(get(key));
        }

        for (Object key : shuffled) {
            shuffledKeys.append(key)
                    .append(get(key));
        }

        // getBytes uses the platform default charset, so non-ASCII text can hash differently
        // across platforms.
        byte[] osk = sortedKeys.toString().getBytes();
        byte[] ssk = shuffledKeys.toString().getBytes();

        int results[] = new int[]{
                foldDigest(0, osk),
                foldDigest(1, osk),
                foldDigest(2, osk),
                foldDigest(0, ssk),
                foldDigest(1, ssk),
                foldDigest(2, ssk),
        };

        // With shift 0 this reduces to seed ^ results[5] ^ results[1], because the two results[0]
        // terms cancel.
        return (seed ^ (results[0] << shift) ^ (results[5] << (shift * 2))) ^ (results[1] << shift) ^ results[0];
    }

}

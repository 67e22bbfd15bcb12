/*
 * Overwrites every byte of the array with zero, in place.
 */
package util;

import java.util.Arrays;

public final class ByteArrays {
    public static void clear(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}

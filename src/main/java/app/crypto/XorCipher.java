package app.crypto;

/**
 * The key index wraps, so the key repeats over longer input: with a 32-byte key, byte 32 is XORed
 * with key[0] again.
 */
public class XorCipher {
    // Placeholder for the 32-byte XOR key.
    public static byte[] key = new byte[32];

    /**
     * Decodes a hex string whose bytes were XORed with the key.
     */
    public static String decode(String ciphertext) {
        return xorDecode(hexToBytes(ciphertext));
    }

    public static String xorDecode(byte[] ciphertext) {
        byte[] xorBytes = new byte[ciphertext.length];

        int j = 0;
        for (int i = 0; i < ciphertext.length; ++i) {
            xorBytes[i] = (byte) (ciphertext[i] ^ key[j]);
            j = (j + 1) % key.length;
        }

        return new String(xorBytes);
    }

    /**
     * Converts a string of hex data into a byte array.
     */
    public static byte[] hexToBytes(String str) {
        // Odd-length input throws, because the last hex pair is missing its second digit.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0, j = 0; j < str.length(); ++i, j += 2) {
            bytes[i] = (byte) (Character.digit(str.charAt(j), 16) << 4);
            bytes[i] += (byte) Character.digit(str.charAt(j+1), 16);
        }

        return bytes;
    }
}

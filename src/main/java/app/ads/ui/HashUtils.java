package app.ads.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests as hexadecimal text.
 */
public class HashUtils {

    /**
     * The MD5 digest of the bytes in lower-case hex, or null where MD5 is not there.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                // b & 0xff maps a negative byte to 0-255 so %02x gives two digits; a 16-byte
                // digest becomes 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Callers must handle null here.
            return null;
        }
    }
}

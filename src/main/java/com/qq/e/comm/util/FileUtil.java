/*
 * Turns a URL into a file name made from its MD5 digest in lower-case hex.
 */
package com.qq.e.comm.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    /** A file name safe for any URL: its MD5, in hex. */
    public static String getFileName(String url) {
        try {
            // The digest is 16 bytes, so the name is always 32 hex characters; a null url throws
            // NullPointerException.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero and prints a negative byte unsigned, e.g. 0x0a gives
                // "0a" and -1 gives "ff".
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

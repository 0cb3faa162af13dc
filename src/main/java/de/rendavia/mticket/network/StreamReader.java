/*
 * Reads an input stream to its end into one byte array, 8 KiB at a time. The stream is not closed
 * here, and a read failure is logged and thrown on.
 */
package de.rendavia.mticket.network;

import de.rendavia.mticket.common.LogCat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end.
 */
public final class StreamReader {

    private StreamReader() {
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // The bytes read before the failure are dropped, and the caller still gets the same
            // exception.
            LogCat.w("StreamReader", "readBytes: " + e.getMessage());
            throw e;
        }
        return out.toByteArray();
    }
}

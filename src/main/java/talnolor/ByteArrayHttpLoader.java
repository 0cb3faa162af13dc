/*
 * Component whose static helper drains an HTTP connection's response body into a byte array; its
 * initialization hook reports false.
 */
package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ByteArrayHttpLoader extends InitializableComponent2 {
    public ByteArrayHttpLoader(AppContext appContext) {
        super(appContext);
    }

    /**
     * Copies the stream in 1024-byte chunks. Read returns -1 at end of stream, so any non-positive
     * count ends the loop. The stream is closed in finally even when reading throws, but the
     * connection itself is left open.
     */
    public static byte[] readAllBytes(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = httpURLConnection.getInputStream();
            byte[] bArr = new byte[1024];
            while (true) {
                int read = inputStream.read(bArr);
                if (read <= 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}

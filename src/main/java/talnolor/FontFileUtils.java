/*
 * File helpers for loading fonts. A resource or stream is copied into a file, a unique temporary
 * file is created in the cache directory, and a content Uri is memory-mapped read-only. The copy
 * and map helpers close every stream they open on both success and failure. IOExceptions are
 * turned into false or null results, while other throwables are rethrown.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {
    /**
     * A null argument is ignored, and any IOException from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The resource stream is closed whether the copy succeeds or throws. The result is the copy's
     * true or false, and any throwable is rethrown after the stream is closed.
     */
    public static boolean copyRawResource(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            boolean copied = copyStreamToFile(file, inputStream);
            closeQuietly(inputStream);
            return copied;
        } catch (Throwable error) {
            closeQuietly(inputStream);
            throw error;
        }
    }

    /**
     * Overwrites the file rather than appending to it. Disk writes are allowed under StrictMode
     * for the duration of the copy, and the previous thread policy is restored on every return and
     * throw path. Returns true on success and false after logging an IOException.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream openedStream = null;
        try {
            FileOutputStream outputStream = new FileOutputStream(file, false);
            try {
                // Copies in chunks of at most 1024 bytes; read returns -1 at end of stream, which
                // ends the loop.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                closeQuietly(outputStream);
                StrictMode.setThreadPolicy(oldPolicy);
                return true;
            } catch (IOException e) {
                openedStream = outputStream;
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                closeQuietly(openedStream);
                StrictMode.setThreadPolicy(oldPolicy);
                return false;
            } catch (Throwable error) {
                openedStream = outputStream;
                closeQuietly(openedStream);
                StrictMode.setThreadPolicy(oldPolicy);
                throw error;
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            closeQuietly(openedStream);
            StrictMode.setThreadPolicy(oldPolicy);
            return false;
        } catch (Throwable error) {
            closeQuietly(openedStream);
            StrictMode.setThreadPolicy(oldPolicy);
            throw error;
        }
    }

    /**
     * Names have the form ".font<pid>-<tid>-<i>"; for pid 1234 and tid 1240 the first try is
     * ".font1234-1240-0". createNewFile returns false when the name already exists, so up to 100
     * indexes are tried. Returns null when there is no cache directory or when all 100 tries fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(".font");
        builder.append(android.os.Process.myPid());
        builder.append("-");
        builder.append(android.os.Process.myTid());
        builder.append("-");
        String prefix = builder.toString();
        // An IOException on one candidate name is ignored, and the loop moves on to the next
        // index.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Opens the Uri read-only and maps the whole file as a READ_ONLY buffer. The mapping stays
     * usable after the stream and descriptor are closed. Returns null when the resolver gives no
     * descriptor or when an IOException is thrown. Other throwables close the stream and
     * descriptor, add any close failures as suppressed exceptions, and are rethrown.
     */
    public static MappedByteBuffer mapFontUri(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
            if (parcelFileDescriptor == null) {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                return null;
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    // Maps from offset 0 for channel.size() bytes, which covers the entire file.
                    MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                    fileInputStream.close();
                    parcelFileDescriptor.close();
                    return buffer;
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                    throw error;
                }
            } catch (Throwable error) {
                try {
                    parcelFileDescriptor.close();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
        } catch (IOException ignored) {
            return null;
        }
    }
}

package de.talnolor.utils;

/**
 * Receives the progress of {@link StreamUtils#copyToStream(java.io.InputStream, java.io.OutputStream, ProgressCallback, int)}.
 */
public interface ProgressCallback {

    /**
     * @param bytes the number of bytes copied so far
     */
    void onLoadingProgress(int bytes);
}

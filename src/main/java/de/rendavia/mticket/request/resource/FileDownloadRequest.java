/*
 * Streams the content of a URL into a given file and, while writing, computes the SHA-1 of the
 * written bytes as lowercase hex. getResult does the whole download through NetworkManager's
 * connection, without a parsed reply, and getSha1 then returns the hash.
 */
package de.rendavia.mticket.request.resource;

import android.content.Context;

import de.rendavia.mticket.network.NetworkManager;
import de.rendavia.mticket.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads a file of the backend (a resource or template) to the given place and keeps the SHA-1
 * of what it wrote.
 */
public class FileDownloadRequest extends Request<File> {

    private final URL url;
    private final File file;
    /**
     * Set only when getResult completes; before the first completed download it is null.
     */
    private String sha1;

    public FileDownloadRequest(Context context, URL url, File file) {
        super(context, File.class);
        this.url = url;
        this.file = file;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    public String getSha1() {
        return sha1;
    }

    @Override
    public File getResult() throws IOException {
        HttpURLConnection connection = NetworkManager.getInstance().open(url);
        try {
            // Any status of 400 or above stops here, before the file is opened, so an error body
            // is not written to the file.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("download failed with " + connection.getResponseCode() + ": " + url);
            }
            File parent = file.getParentFile();
            // Missing parent folders are created first; a file with no parent, or a parent that
            // already exists, skips this step.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("no folder for " + file);
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Each chunk goes to the file and into the digest in the same step, so the hash
                // covers exactly the bytes written; a 20000-byte body needs at least three reads
                // of up to 8192 bytes each.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                }
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits with a leading zero, so 10 gives 0a,
                // and the 20 digest bytes give 40 characters.
                hex.append(String.format("%02x", b));
            }
            sha1 = hex.toString();
            return file;
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support SHA-1, so its absence is raised as an unchecked error
            // rather than an IOException.
            throw new IllegalStateException(e);
        } finally {
            // The connection is released on success and on every failure, including a failed
            // status check.
            connection.disconnect();
        }
    }
}

/*
 * Static file helpers for a blob store keyed by SHA-1. Paths are built from a hex hash, files are
 * hashed, streams are written to files while optionally being hashed, and directory trees are
 * listed or pruned. Hashing and writing share digestToString, so both give the same lowercase hex
 * form that getPathForSha1 splits after its first two characters. getSha1 and readToString log
 * failures and return null, while writeStreamToFile lets I/O errors propagate after closing both
 * streams.
 */
package de.rendavia.mticket.services.resources;

import android.content.Context;

import de.rendavia.mticket.common.LogCat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Holds only static helpers; the private constructor keeps the class from being instantiated.
     */
    private FileUtils() {
    }

    public static void createFileDirectories(File file) {
        // A file with no parent component, such as a bare name, has no directories to create;
        // mkdirs creates every missing ancestor, and its result is ignored.
        final File parent_dir = file.getParentFile();
        if (parent_dir != null) {
            parent_dir.mkdirs();
        }
    }

    /**
     * File.delete removes a directory only when it is empty, so once the file is gone the
     * recursion climbs and removes each parent left empty, stopping at the first one that still
     * has content; the returned flag reports only the first file.
     */
    public static boolean deleteWithParents(File file) {
        final boolean deleted = file.delete();
        if (deleted) {
            deleteWithParents(file.getParentFile());
        }
        return deleted;
    }

    private static String digestToString(byte[] digest) {
        final StringBuilder result = new StringBuilder();
        for (final byte aDigest : digest) {
            // Adding 0x100 to the unsigned byte forces three hex digits, and substring(1) drops
            // the leading 1, giving a zero-padded lowercase pair: 0x0a becomes 266, then "10a",
            // then "0a".
            result.append(Integer.toString((aDigest & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

    /**
     * A relative path keeps only its last name component and goes directly into the app's private
     * files directory, so "a/b.txt" resolves to <filesDir>/b.txt; absolute files are returned
     * unchanged.
     */
    public static File getAbsoluteFile(Context context, File file) {
        if (!file.isAbsolute()) {
            final String tempPath = context.getFilesDir().getAbsolutePath() + File.separatorChar
                    + file.getName();
            file = new File(tempPath);
        }
        return file;
    }

    /**
     * Depth-first walk that appends each regular file, as an absolute path, to filesOut;
     * directories are not added, and a missing path adds nothing. A SecurityException is caught
     * inside the recursive call where it happens, so it is logged and ends only that subtree.
     */
    public static void getFileList(File file, Collection<File> filesOut) {
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    final File[] list_files = file.listFiles();
                    for (final File list_file : list_files) {
                        getFileList(list_file, filesOut);
                    }
                } else {
                    filesOut.add(file.getAbsoluteFile());
                }
            }
        } catch (final SecurityException e) {
            LogCat.stackTrace(TAG, "getFileList", e);
        }
    }

    /**
     * Generates blob path from SHA1 hash value.<br>
     * Blob storage path is sha1 blob hash, with first 2 symbols being folder name.<br>
     * Example: file hash is f231477195cbc21544fd31450ed1caffb69d1608,<br>
     * blob path is <code>some/directory/f2/31477195cbc21544fd31450ed1caffb69d1608.blob</code>.
     *
     * @param base_directory path to blob storage directory
     * @param sha1           SHA1 hash value used to generate path for a blob
     * @return path for a blob saved in storage directory
     */
    public static String getPathForSha1(String base_directory, String sha1) {
        // The capacity adds 7 for the two separators and the five characters of ".blob"; sha1
        // needs at least two characters for the folder prefix.
        final StringBuilder builder = new StringBuilder(base_directory.length() + sha1.length() + 7);
        return builder.append(base_directory).append(File.separatorChar).append(sha1, 0, 2).
                append(File.separatorChar).append(sha1, 2, sha1.length()).append(".blob").toString();
    }

    /**
     * Streams the file through SHA-1 in 32 KiB chunks and returns the digest as lowercase hex, or
     * null if the file cannot be opened or read.
     */
    public static String getSha1(File file) {
        InputStream input_stream = null;
        try {
            final MessageDigest algorithm = MessageDigest.getInstance("SHA1");
            input_stream = new FileInputStream(file);
            final byte[] buffer = new byte[32768];
            do {
                final int read_count = input_stream.read(buffer);
                if (read_count == -1) {
                    break;
                }
                algorithm.update(buffer, 0, read_count);
            } while (true);
            // The return inside try still runs finally, so the stream is closed on success too.
            return digestToString(algorithm.digest());
        } catch (final FileNotFoundException e) {
            LogCat.e(TAG, e.getMessage());
        } catch (final Exception e) {
            LogCat.stackTrace(TAG, "getSha1", e);
        } finally {
            if (input_stream != null) {
                try {
                    input_stream.close();
                } catch (final IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Decodes with the platform default charset and always closes the given stream. Returns null
     * if a read throws; otherwise it returns the full text, which is empty for an empty stream.
     */
    public static String readToString(InputStream input_stream) {
        final StringBuilder result = new StringBuilder();

        final InputStreamReader reader = new InputStreamReader(input_stream);
        final char[] buffer = new char[32768];
        try {
            do {
                final int read_count = reader.read(buffer);
                // A read of 0 is treated like end of stream and ends the loop.
                if (read_count <= 0) {
                    break;
                } else {
                    result.append(buffer, 0, read_count);
                }
            } while (true);
        } catch (final IOException e) {
            LogCat.stackTrace(TAG, "readToString", e);
            return null;
        } finally {
            try {
                input_stream.close();
            } catch (final IOException e) {
                LogCat.stackTrace(TAG, "readToString", e);
            }
        }

        return result.toString();
    }

    /**
     * Copies the stream into file, creating parent directories first and overwriting any existing
     * content, and hashes the same bytes as they are written. Returns the lowercase hex SHA-1 only
     * when calculate_digest is true and the algorithm is available, otherwise null. Both the
     * output and the caller's input stream are closed, and an IOException from opening, reading or
     * writing still propagates.
     */
    public static String writeStreamToFile(InputStream input_stream, File file, boolean calculate_digest) throws IOException {
        FileOutputStream output = null;

        MessageDigest algorithm = null;
        if (calculate_digest) {
            try {
                algorithm = MessageDigest.getInstance("SHA1");
            } catch (final NoSuchAlgorithmException e) {
                LogCat.stackTrace(TAG, "writeStreamToFile", e);
            }
        }

        FileUtils.createFileDirectories(file);

        try {
            output = new FileOutputStream(file);
            final byte[] buffer = new byte[32768];
            do {
                final int read_count = input_stream.read(buffer);
                // A read of 0 ends the copy, the same as end of stream.
                if (read_count > 0) {
                    output.write(buffer, 0, read_count);
                    if (algorithm != null) {
                        algorithm.update(buffer, 0, read_count);
                    }
                } else {
                    break;
                }
            } while (true);

            if (algorithm != null) {
                return digestToString(algorithm.digest());
            } else {
                return null;
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (final IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
            if (input_stream != null) {
                try {
                    input_stream.close();
                } catch (final IOException e) {
                    LogCat.e(TAG, e.getMessage());
                }
            }
        }
    }
}

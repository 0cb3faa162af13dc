/*
 * Downloads images from urls into a folder under the system temp directory, one at a time on a
 * background thread, and hands each finished file to registered listeners on the main thread.
 * loadDrawable is the entry point: it returns a Drawable when the file exists and otherwise queues
 * a download, so callers show nothing at first and redraw when notified. A synchronized set of
 * urls in flight keeps a url from being queued twice.
 */
package de.rendavia.mticket.logo;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.logo.LogoRequest;
import de.rendavia.mticket.services.resources.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the logos of ways to pay from their urls into files and tells its listeners when one
 * arrived.
 */
public final class LogoCache {

    private static final String TAG = "LogoCache";
    private static final LogoCache INSTANCE = new LogoCache();

    /**
     * Copy-on-write, so the loops on the main thread iterate over a snapshot while listeners are
     * added or removed.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
    /**
     * A single thread, so downloads run strictly in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final File directory = new File(System.getProperty("java.io.tmpdir"), "tickeos_logos");

    private LogoCache() {
    }

    public static LogoCache get() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The file of the logo, or null while it is not loaded.
     */
    public File getFile(String url) {
        File file = fileFor(url);
        return file.isFile() ? file : null;
    }

    /**
     * The logo when it is loaded; else null, and the loading starts.
     */
    public Drawable loadDrawable(String url) {
        File file = getFile(url);
        if (file != null) {
            return Drawable.createFromPath(file.getPath());
        }
        load(url);
        return null;
    }

    private File fileFor(String url) {
        // The name is the url's hashCode in hex plus its length, so the same url always maps to
        // the same file; a 20-character url whose hashCode is 255 gives ff_20.
        return new File(directory, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private void load(final String url) {
        if (!loading.add(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = fileFor(url);
                try {
                    directory.mkdirs();
                    InputStream in = new URL(url).openStream();
                    try {
                        FileUtils.writeStreamToFile(in, file, false);
                    } finally {
                        in.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // All listeners get the file first, then a second pass tells each
                            // whether any url is still in the loading set when this task runs on
                            // the main thread.
                            for (Listener listener : listeners) {
                                listener.onLogoDownloaded(new LogoRequest(url), file);
                            }
                            for (Listener listener : listeners) {
                                listener.onDataChanged(!loading.isEmpty());
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download only logs a warning and calls no listener; the finally
                    // block below frees the url, so a later loadDrawable queues it again.
                    LogCat.w(TAG, "load " + url + ": " + e.getMessage());
                } finally {
                    loading.remove(url);
                }
            }
        });
    }

    /**
     * Told when a logo was loaded, and after that that the set of logos changed.
     */
    public interface Listener {

        void onLogoDownloaded(LogoRequest request, File file);

        void onDataChanged(boolean whileDownloading);
    }
}

/*
 * Helpers for the map tile cache. One resolves the TILES_MAX_FILE_CACHE setting, a millisecond
 * count, to a TimeSpan, and the other picks the directory that holds tile files.
 */
package talnolor;

import android.content.Context;
import android.os.Environment;

import de.talnolor.app.MainConfig;

import java.io.File;
import java.util.HashMap;

public final class TileCacheUtils {

    public static TimeSpan getTileCache() {
        final ConfigStore config = MainConfig.store;
        HashMap m = TimeSpan.unitsByMillis;
        // The stored value and the default are millisecond counts that must be keys of
        // TimeSpan.unitsByMillis.
        final long maxCache = config.getLong("TILES_MAX_FILE_CACHE", 220752000000L);
        final TimeSpan timeSpan = (TimeSpan) TimeSpan.unitsByMillis.get(maxCache);
        // A value not listed in unitsByMillis throws IllegalArgumentException, with the value as
        // the message.
        if (timeSpan == null) {
            throw new IllegalArgumentException("" + maxCache);
        }
        return timeSpan;
    }

    public static File getTileDirectory(final Context context) {

        File extFp;

        // The external cache is used when it exists and external storage is either mounted or not
        // removable; otherwise the internal cache directory is used.
        if (context.getExternalCacheDir() != null && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())) {
            extFp = context.getExternalCacheDir();
        } else {
            extFp = context.getCacheDir();
        }
        // The result is the chosen cache directory followed by the file separator and tiles.
        return new File(StringUtils3.appendPair(new StringBuilder().append(extFp), File.separator, "tiles"));
    }

}

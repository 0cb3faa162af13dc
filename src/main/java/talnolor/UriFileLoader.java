/*
 * Resolves local content URIs to File objects through the ContentResolver. Factory creates loaders
 * bound to a context, and canHandle admits only URIs that UriUtil.isLocalContentUri accepts.
 * buildLoadData pairs an ObjectKey of the URI with a LocalUriFetcher. That fetcher reads the URI's
 * _data column and reports the resulting path through the callback.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements ModelLoader {
    public final Context context;

    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new UriFileLoader(this.context);
        }
    }

    public static final class LocalUriFetcher implements DataFetcher<File> {
        /**
         * Only the _data column is requested; loadData reads the file system path from its first
         * row.
         */
        public static final String[] PROJECTION = {"_data"};
        public final Context context;
        public final Uri uri;

        public LocalUriFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        /**
         * Nothing to cancel or clean up, because the cursor is opened and closed within loadData.
         */
        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        /**
         * Runs the query on the calling thread and closes the cursor in finally, even when
         * getColumnIndexOrThrow throws because the column is missing. A null cursor, no rows, or a
         * null or empty path each end in onLoadFailed with a FileNotFoundException naming the URI.
         * Otherwise onDataReady receives a File for the path, without checking that the file
         * exists.
         */
        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super File> dataCallback) {
            ContentResolver contentResolver = this.context.getContentResolver();
            Cursor query = contentResolver.query(this.uri, PROJECTION, null, null, null);
            String path = null;
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        path = query.getString(query.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    query.close();
                }
            }
            if (TextUtils.isEmpty(path)) {
                dataCallback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
            } else {
                dataCallback.onDataReady(new File(path));
            }
        }
    }

    public UriFileLoader(Context context) {
        this.context = context;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions decodeOptions) {
        Uri uri = (Uri) model;
        return new ModelLoader.LoadData<>(new ObjectKey(uri), new LocalUriFetcher(this.context, uri));
    }

    @Override
    public final boolean canHandle(Object model) {
        return UriUtil.isLocalContentUri((Uri) model);
    }
}

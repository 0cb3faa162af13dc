/*
 * Loads any File as a typed resource, such as a ParcelFileDescriptor or an InputStream. The
 * factory builds a loader around a FileDataSource, and the loader keys each request by the file
 * and hands out a FileDataFetcher. The fetcher opens the file through the source, keeps the opened
 * object, and closes it in cleanup.
 */
package talnolor;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileModelLoader<Data> implements ModelLoader {

    public final FileDataSource<Data> dataSource;

    /**
     * Strategy for one data type: it reports its class, opens a file into that type, and closes
     * what it opened.
     */
    public interface FileDataSource<T> {
        Class<T> getDataClass();

        T open(File file) throws FileNotFoundException;

        void close(T t) throws IOException;
    }

    public static final class FileDataFetcher<T> implements DataFetcher<T> {

        public final FileDataSource<T> dataSource;
        public final File file;
        /**
         * Set by loadData and kept so that cleanup can close it; it stays null if opening failed.
         */
        public T data;

        public FileDataFetcher(File file, FileDataSource<T> fileDataSource) {
            this.file = file;
            this.dataSource = fileDataSource;
        }

        @Override
        public Class<T> getDataClass() {
            return this.dataSource.getDataClass();
        }

        @Override
        public void cleanup() {
            T t = this.data;
            if (t != null) {
                try {
                    // Close failures are swallowed, so cleanup never throws an IOException.
                    this.dataSource.close(t);
                } catch (IOException unused) {
                }
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
            try {
                // The file is opened on the calling thread, and the result is stored before the
                // callback runs so that cleanup can close it afterwards.
                T opened = this.dataSource.open(this.file);
                this.data = opened;
                callback.onDataReady(opened);
            } catch (FileNotFoundException e) {
                // Only FileNotFoundException is caught, and it is reported to the caller through
                // onLoadFailed.
                Log.isLoggable("FileLoader", 3);
                callback.onLoadFailed(e);
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static class FileModelFactory<Data> implements ModelLoaderFactory<File, Data> {

        public final FileDataSource<Data> dataSource;

        public FileModelFactory(FileDataSource<Data> fileDataSource) {
            this.dataSource = fileDataSource;
        }

        @Override
        public final ModelLoader<File, Data> build(MultiModelLoaderFactory factory) {
            return new FileModelLoader(this.dataSource);
        }
    }

    /**
     * Only fixes the data type to ParcelFileDescriptor; the source passed in decides how the file
     * is opened.
     */
    public static final class FileParcelLoader extends FileModelFactory<ParcelFileDescriptor> {
        public FileParcelLoader(FileDataSource fileDataSource) {
            super(fileDataSource);
        }
    }

    /**
     * Only fixes the data type to InputStream; the source passed in decides how the file is
     * opened.
     */
    public static final class FileStreamLoader extends FileModelFactory<InputStream> {
        public FileStreamLoader(FileDataSource fileDataSource) {
            super(fileDataSource);
        }
    }

    public FileModelLoader(FileDataSource<Data> fileDataSource) {
        this.dataSource = fileDataSource;
    }

    @Override
    public boolean handles(Object obj) {
        File file = (File) obj;
        // Every File is accepted.
        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        File file = (File) obj;
        // Width, height and options are not used; the cache key is the File itself.
        return new ModelLoader.LoadData(new ObjectKey(file), new FileDataFetcher(file, this.dataSource));
    }
}

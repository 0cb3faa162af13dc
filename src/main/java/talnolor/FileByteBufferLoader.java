/*
 * Loads a File into memory as a ByteBuffer for the image-loading pipeline. buildLoadData keys each
 * load by an ObjectKey over the file and gives it a FileFetcher. loadData reads the whole file in
 * one call and reports either the buffer or the IOException to the callback. The data source is
 * always LOCAL, and cancel and cleanup do nothing because nothing stays open between calls.
 */
package talnolor;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferLoader implements ModelLoader {
    @Override
    public final boolean handles(Object obj) {
        // Every model is accepted; a non-File value fails with ClassCastException in
        // buildLoadData.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions options) {
        File file = (File) obj;
        // The width, height and options do not affect the key or the fetcher, so the same file
        // gives equal keys at any size.
        return new ModelLoader.LoadData(new ObjectKey(file), new FileFetcher(file));
    }

    public static final class FileFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileFetcher(File file2) {
            this.file = file2;
        }

        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> callback) {
            try {
                callback.onDataReady(ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                Log.isLoggable("ByteBufferFileLoader", 3);
                // Exactly one callback fires per load: onDataReady on success, onLoadFailed with
                // the read error otherwise.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public FileByteBufferLoader() {
    }

    public static final class Factory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public final ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new, stateless loader; the multi-factory is not consulted.
            return new FileByteBufferLoader();
        }
    }
}

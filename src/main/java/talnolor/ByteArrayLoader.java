/*
 * Model loader that accepts any byte array and serves it as whatever data type its ByteDecoder
 * produces. b builds a LoadData keyed by a ByteArrayKey, whose ByteArrayFetcher decodes the bytes
 * when d is called and reports them as local data. The two nested factories build loaders that
 * yield a ByteBuffer or an InputStream.
 */
package talnolor;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteDecoder<Data> decoder;

    /**
     * Converts raw bytes to the target type; getDataClass must match what decode returns, because
     * the fetcher reports it as its data class.
     */
    public interface ByteDecoder<Data> {
        Class<Data> getDataClass();

        Data decode(byte[] bytes);
    }

    @Override
    public final ModelLoader.LoadData b(Object model, int i, int i2, DecodeOptions decodeOptions) {
        byte[] bytes = (byte[]) model;
        return new ModelLoader.LoadData<>(new ByteArrayKey(bytes), new ByteArrayFetcher(bytes, this.decoder));
    }

    @Override
    public final boolean a(Object model) {
        byte[] bytes = (byte[]) model;
        return true;
    }

    public ByteArrayLoader(ByteDecoder<Data> byteDecoder) {
        this.decoder = byteDecoder;
    }

    public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] bytes;
        public final ByteDecoder<Data> decoder;

        @Override
        public final void b() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final DataSource e() {
            return DataSource.LOCAL;
        }

        @Override
        public final Class<Data> a() {
            return this.decoder.getDataClass();
        }

        public ByteArrayFetcher(byte[] bytes, ByteDecoder<Data> byteDecoder) {
            this.bytes = bytes;
            this.decoder = byteDecoder;
        }

        @Override
        public final void d(Priority priority, DataFetcher.DataCallback<? super Data> dataCallback) {
            dataCallback.f(this.decoder.decode(this.bytes));
        }
    }

    public static final class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public final ModelLoader<byte[], ByteBuffer> a(ModelLoaderRegistry modelLoaderRegistry) {
            return new ByteArrayLoader<>(new ByteArrayBufferDecoder());
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public final ModelLoader<byte[], InputStream> a(ModelLoaderRegistry modelLoaderRegistry) {
            return new ByteArrayLoader<>(new ByteArrayStreamDecoder());
        }
    }
}

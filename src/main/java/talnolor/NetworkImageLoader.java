/*
 * Tile provider whose fetch tasks download tile images over HTTP. createFetchTask builds a fetcher
 * bound to this loader. The fetcher asks the loader's tile source for a URL, opens it through
 * openConnection, reads the whole body into memory, and lets the tile source decode the bytes into
 * a drawable.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import de.talnolor.net.UrlFactory;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NetworkImageLoader extends TileProviderBase {

    public final class NetworkDrawableFetcher extends TileProviderBase.TileFetchTask {
        public NetworkDrawableFetcher(Context context) {
            super(context);
        }

        @Override
        public final BitmapDrawable fetchDrawable(TileRequest request) throws UnknownHostException {
            NetworkImageLoader loader = NetworkImageLoader.this;
            TileUrlSource source = loader.tileSource;
            // Returns null without touching the network when no tile source is set or the device
            // reports no connectivity.
            if (source == null || !AppUtils.isNetworkAvailable(this.fetchContext)) {
                return null;
            }
            InputStream stream = null;
            OutputStream bufferedStream = null;
            try {
                String url = loader.tileSource.getTileUrl(request);
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                stream = loader.openConnection(url).getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                bufferedStream = new BufferedOutputStream(buffer, 8192);
                StreamUtils.copyToStream(stream, bufferedStream);
                // Flushing before toByteArray is needed, or bytes still held in the 8192-byte
                // buffer would be missing from the decoded data.
                bufferedStream.flush();
                ByteArrayInputStream bytes = new ByteArrayInputStream(buffer.toByteArray());
                TileDrawable drawable = loader.tileSource.decodeTile(bytes);
                return drawable;
            } catch (UnknownHostException e) {
                throw e;
            } catch (Exception e) {
                e.getMessage();
                return null;
            } finally {
                StreamUtils.closeStream(stream);
                StreamUtils.closeStream(bufferedStream);
            }
        }
    }

    public NetworkImageLoader(Context context, int i, TileModuleLayer tileModuleLayer, TileUrlSource tileUrlSource) {
        super(context, i, tileModuleLayer, tileUrlSource);
    }

    @Override
    public final Runnable createFetchTask() {
        return new NetworkDrawableFetcher(this.context);
    }

    public final HttpURLConnection openConnection(String str) throws IOException {
        try {
            HttpURLConnection httpURLConnectionOpenConnection = (HttpURLConnection) UrlFactory.openConnection(this.context, str);
            // Connect and read timeouts are each 10000 ms, so a server that stalls in either phase
            // fails the fetch after 10 s.
            httpURLConnectionOpenConnection.setConnectTimeout(10000);
            httpURLConnectionOpenConnection.setReadTimeout(10000);
            return httpURLConnectionOpenConnection;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}

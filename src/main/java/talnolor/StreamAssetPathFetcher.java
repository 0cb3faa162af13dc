/*
 * Glide asset fetcher that opens an asset path from the AssetManager as an InputStream and closes
 * it once loading is done.
 */
package talnolor;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.data.AssetPathFetcher;

public final class StreamAssetPathFetcher extends AssetPathFetcher<InputStream> {
    public StreamAssetPathFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override // talnolor.AssetPathFetcher
    public final void close(InputStream inputStream) throws IOException {
        // Glide calls this to release the stream opened by loadResource.
        inputStream.close();
    }

    @Override // talnolor.AssetPathFetcher
    public final InputStream loadResource(AssetManager assetManager, String str) throws IOException {
        // Throws IOException if no asset exists at the path.
        return assetManager.open(str);
    }

    @Override // talnolor.AssetPathFetcher
    public final Class<InputStream> getDataClass() {
        // Tells Glide that this fetcher produces InputStream data.
        return InputStream.class;
    }
}

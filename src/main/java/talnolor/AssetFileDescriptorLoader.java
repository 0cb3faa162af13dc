/*
 * Supplies the ParcelFileDescriptor-specific hooks for AssetLoaderBase: it names the resource
 * type, opens an asset path through AssetManager.openFd and closes the resulting descriptor.
 */
package talnolor;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class AssetFileDescriptorLoader extends AssetLoaderBase {
    @Override
    public final Class<ParcelFileDescriptor> getResourceType() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void closeResource(Object resource) throws IOException {
        ((ParcelFileDescriptor) resource).close();
    }

    @Override
    public final Object openResource(AssetManager assetManager, String path) throws IOException {
        // openFd works only for assets stored uncompressed; for a compressed asset it throws, and
        // that surfaces here as an IOException.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    public AssetFileDescriptorLoader(AssetManager assetManager, String path) {
        super(assetManager, path);
    }
}

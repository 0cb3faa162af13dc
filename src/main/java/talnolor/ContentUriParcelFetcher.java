/*
 * Opens a content URI as a read-only ParcelFileDescriptor through the ContentResolver and closes
 * it again, supplying these steps to UriResourceFetcher.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ContentUriParcelFetcher extends UriResourceFetcher {

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void closeData(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @Override
    public Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // A null descriptor from the resolver becomes FileNotFoundException, so callers see a
        // single failure type.
        AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        return assetFileDescriptor.getParcelFileDescriptor();
    }

    public ContentUriParcelFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}

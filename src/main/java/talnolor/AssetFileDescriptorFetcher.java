/*
 * Opens a content URI as a read-only AssetFileDescriptor through a ContentResolver and closes it
 * again, giving LocalUriFetcher these two steps and the AssetFileDescriptor result type.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher {
   @Override
   public final Class<AssetFileDescriptor> getDataClass() {
      return AssetFileDescriptor.class;
   }

    @Override
	public final void close(Object descriptor) throws IOException {
      ((AssetFileDescriptor)descriptor).close();
   }

    @Override
	public final Object loadResource(ContentResolver resolver, Uri uri) throws FileNotFoundException {
      // The resolver may return null instead of throwing, so that case is turned into a
      // FileNotFoundException that names the URI.
      AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
      if(descriptor == null) {
         throw new FileNotFoundException("FileDescriptor is null for: " + uri);
      } else {
         return descriptor;
      }
   }

   public AssetFileDescriptorFetcher(ContentResolver resolver, Uri uri) {
      super(resolver, uri);
   }
}

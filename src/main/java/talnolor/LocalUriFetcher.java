/*
 * Loads data for a content Uri through a ContentResolver. Subclasses open and close the resource,
 * while loadData opens it, reports the result or failure to the callback and keeps the opened
 * value. cleanup later closes that value. cancel does nothing, since the open runs synchronously
 * inside loadData.
 */
package talnolor;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
   public final ContentResolver resolver;
   public final Uri uri;
   public T data;

   public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
      this.resolver = contentResolver;
      this.uri = uri;
   }

   @Override
   public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
      try {
         T result = (T) this.openData(this.resolver, this.uri);
         // Kept so cleanup can close it later.
         this.data = result;
         callback.onDataReady(result);
      } catch (FileNotFoundException e) {
         Log.isLoggable("LocalUriFetcher", 3);
         callback.onLoadFailed(e);
      }
   }

   public abstract Object openData(ContentResolver resolver, Uri uri) throws FileNotFoundException;

   public abstract void closeData(T data) throws IOException;

   @Override
   public final void cleanup() {
      T data = this.data;
      if (data != null) {
         // Close errors are swallowed, so cleanup never throws an IOException.
         try {
            this.closeData(data);
         } catch (IOException e) {
         }
      }
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final DataSource getDataSource() {
      return DataSource.LOCAL;
   }
}

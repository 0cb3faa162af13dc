/*
 * Pairs a remote IBinder with a descriptor string; asBinder returns that binder, and the shown
 * code never reads the descriptor.
 */
package talnolor;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {
   public final String descriptor;
   public final IBinder remote;

   public BinderWrapper(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }
}

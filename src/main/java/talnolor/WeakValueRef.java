/*
 * A WeakReference subclass that adds nothing beyond its constructor.
 */
package talnolor;

import java.lang.ref.WeakReference;

public final class WeakValueRef<T> extends WeakReference<T> {
   public WeakValueRef(T referent) {
      super(referent);
   }
}

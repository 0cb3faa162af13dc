/*
 * An unchecked exception whose only job is to wrap a cause.
 */
package talnolor;

public final class MapRuntimeException extends RuntimeException {
   public MapRuntimeException(Throwable cause) {
      super(cause);
   }
}

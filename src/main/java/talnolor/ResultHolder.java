/*
 * Abstract base typed by a StatusResult, with a Listener notified through onCompleted.
 */
package talnolor;

public abstract class ResultHolder<R extends StatusResult> {

   public interface Listener {

      void onCompleted();
   }
}

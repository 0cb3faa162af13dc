/*
 * Callbacks for start, stop and destroy lifecycle events.
 */
package talnolor;

public interface LifecycleListener {
   void onStart();

   void onStop();

   void onDestroy();
}

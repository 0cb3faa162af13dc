/*
 * Declares three no-argument callbacks, for destroy, start and stop.
 */
package talnolor;

public interface LifecycleHooks {
   void onDestroy();

   void onStart();

   void onStop();
}

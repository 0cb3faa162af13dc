/*
 * Shows a message box on the UI thread and blocks the calling thread until the box is dismissed,
 * with only one box open at a time. The static flags are shared by all callers and are guarded by
 * the class monitor and the lock object.
 */
package de.talnolor.android;

import android.content.Context;
import android.util.Log;

import de.talnolor.utils.AppVersion;

public class JNICallback {
  public static final Object lock = new Object();
  public static boolean dialogDismissed = false;
  static Context context;
  private static MessageDialog currentDialog = null;
  private static boolean dialogOpen = false;

  public static void setContext(Context ctx) {
    context = ctx;
  }

  public static void invokeMessageBox(String title, String msg) {
    Log.e(title, msg);

    synchronized (JNICallback.class) {
      // A second call while a box is open only logs its message and returns without waiting.
      if (currentDialog != null || dialogOpen) {
        // Dialog already open, skip
        return;
      }
      dialogOpen = true;
    }

    synchronized (lock) {
      // The object we wait/notify for to wait for the dialog to be dismissed.
      final Object myLock = new Object();

      AppVersion.runOnUiThread(new MessageBoxRunnable(title, msg, myLock));

      synchronized (myLock) {
        while (!dialogDismissed) {
          try {
            myLock.wait();
          } catch (InterruptedException ignored) {
            // Just wait again.
          }
        }
      }
      dialogDismissed = false;
    }
    synchronized (JNICallback.class) {
      dialogOpen = false;
    }
  }

}

/*
 * Listens for package broadcasts and reacts only to com.google.android.gms. It clears the
 * resolver's pending error, posts message 3 to the manager's handler, closes the update dialog and
 * unregisters itself.
 */
package talnolor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class GmsPackageReceiver extends BroadcastReceiver {
  public final UpdateDialogHandler dialogHandler;
  public Context context;

  public GmsPackageReceiver(UpdateDialogHandler dialogHandler) {
    this.dialogHandler = dialogHandler;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    Uri data = intent.getData();
    // Package broadcasts carry a package: URI, so "package:com.google.android.gms" yields
    // "com.google.android.gms"; an intent with no data yields null and is ignored.
    String packageName = data != null ? data.getSchemeSpecificPart() : null;
    if ("com.google.android.gms".equals(packageName)) {
      UpdateDialogHandler dialogHandler = this.dialogHandler;
      ErrorResolver resolver = dialogHandler.owner.resolver;
      resolver.pendingError.set(null);
      Handler handler = resolver.manager.handler;
      handler.sendMessage(handler.obtainMessage(3));
      Dialog dialog = dialogHandler.dialog;
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
      // Reading and clearing context happen under one lock, so a second matching broadcast finds
      // null and does not unregister a receiver that is no longer registered.
      synchronized (this) {
        Context context2 = this.context;
        if (context2 != null) {
          context2.unregisterReceiver(this);
        }
        this.context = null;
      }
    }
  }
}

package de.talnolor.android;

import androidx.appcompat.app.AlertDialog;

import talnolor.NavigationHostActivity;

/**
 * This class shows an error dialog if the version numbers of app and link differ.
 */
public final class UniversalLinkErrorDialog implements Runnable {
   /**
    * Dialog shown on the UI thread when a link's ulVersion does not match the configured linking
    * version.
    */
   public final NavigationHostActivity context;

   public UniversalLinkErrorDialog(NavigationHostActivity activity) {
      context = activity;
   }

   @Override
   public final void run() {
      final AlertDialog.Builder builder = new AlertDialog.Builder(context);
      String caption = context.getString(R.string.haf_error_caption);
      // Caption as title, mismatch text as message, and a single OK button with no listener.
      builder.setTitle(caption);
      builder.setMessage(context.getString(R.string.haf_universal_link_version_mismatch));
      builder.setPositiveButton(context.getString(R.string.haf_ok), null);
      AlertDialog dialog = builder.create();

      dialog.show();
   }
}

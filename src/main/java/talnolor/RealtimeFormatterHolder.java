/*
 * Keeps a context together with a RealtimeFormatter built from that same context once, at
 * construction.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.RealtimeFormatter;

public final class RealtimeFormatterHolder {
   public final Context context;
   public final RealtimeFormatter formatter;

   public RealtimeFormatterHolder(Context context) {
      this.context = context;
      this.formatter = new RealtimeFormatter(context);
   }
}

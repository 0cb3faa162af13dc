/*
 * Lazily finds a view on its host by kind: kind 0 looks up the debug-info tabs and any other kind
 * the tariff lower message list.
 */
package talnolor;

import android.view.KeyEvent;

import de.talnolor.app.debug.DebugInfoActivity;
import de.talnolor.tariff.TariffEntryView;

public final class ViewFinderSupplier implements Function0 {
    public final int kind;
    public final KeyEvent.Callback host;

    public ViewFinderSupplier(KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i3 = DebugInfoActivity.DEFAULT_FLAGS;
                // The host must be a DebugInfoActivity for kind 0 and a TariffEntryView otherwise,
                // or the cast throws ClassCastException.
                return ((DebugInfoActivity) this.host).findViewById(de.talnolor.android.R.id.tabs_debug_info);
            default:
                int i2 = TariffEntryView.DEFAULT_FLAGS;
                return ((TariffEntryView) this.host).findViewById(de.talnolor.android.R.id.rt_lower_message_list);
        }
    }
}

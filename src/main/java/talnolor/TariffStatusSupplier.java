/*
 * Supplier that looks up the tariff status view by id on each call. findViewById gives null when
 * no such child exists.
 */
package talnolor;

import de.talnolor.app.StatusView;
import de.talnolor.tariff.WebviewTariffEntryView;

public final class TariffStatusSupplier implements Function0 {
   public final WebviewTariffEntryView view;

   public TariffStatusSupplier(WebviewTariffEntryView view) {
      this.view = view;
   }

   @Override
   public final Object invoke() {
      return (StatusView)this.view.findViewById(de.talnolor.android.R.id.text_tariff_status);
   }
}

/*
 * Opens a tariff's fare-info link on click: each click asks the entry view for its current tariff
 * definition, takes that definition's fare-info external link and passes it to the click listener
 * with the tag "tariffinfo-selected".
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffDefinition;
import de.talnolor.tariff.TariffEntryView;

public  final class AdditionalInfoClickListener implements View.OnClickListener {
    public final TariffEntryView tariffEntryView;
    public final TariffEntryView.TariffClickListener listener;

    public AdditionalInfoClickListener(TariffEntryView tariffEntryView,TariffEntryView.TariffClickListener listener) {
        this.tariffEntryView = tariffEntryView;
        this.listener = listener;
    }
    @Override
    public final void onClick(View v) {
        TariffDefinition tariffDefinition = this.tariffEntryView.getTariffDefinition();
        // Both the definition and its link may be null, and in either case the click is ignored
        // and the listener is not called.
        if(tariffDefinition != null) {
            ExternalLink fareInfo = tariffDefinition.getExternalLinkFareInfo();
            if (fareInfo != null) {
                this.listener.onTariffClick(fareInfo,"tariffinfo-selected");
            }
        }
    }
}

/*
 * Turns a view click into a tariff click, passing the stored external link and the fixed string
 * "tariff-selected" to the tariff click listener.
 */
package talnolor;

import android.view.View;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffEntryView;

public final class ExternalLinkClickListener implements View.OnClickListener {
    public final TariffEntryView.TariffClickListener listener;
    public final ExternalLink link;

    public ExternalLinkClickListener(TariffEntryView.TariffClickListener tariffClickListener, ExternalLink externalLink) {
        this.listener = tariffClickListener;
        this.link = externalLink;
    }

    @Override
    public void onClick(View view) {
        this.listener.onTariffClick(this.link, "tariff-selected");
    }
}

package talnolor;

import android.view.View;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.SimpleTariffEntryView;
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
        int flags = SimpleTariffEntryView.DEFAULT_FLAGS2;
        this.listener.onTariffClick(this.link, "tariff-selected");
    }
}

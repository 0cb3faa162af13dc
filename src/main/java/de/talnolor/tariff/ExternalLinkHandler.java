package de.talnolor.tariff;

import talnolor.TariffLinkOpener;
import talnolor.ViewNavigation;

/**
 * Forwards a tariff click to TariffLinkOpener with the stored context and navigation, adding
 * nothing of its own.
 */
public final class ExternalLinkHandler implements TariffEntryView.TariffClickListener {
    public final androidx.fragment.app.g tariffContext;
    public final ViewNavigation navigation;

    public ExternalLinkHandler(androidx.fragment.app.g tariffContext, ViewNavigation navigation) {
        this.tariffContext = tariffContext;
        this.navigation = navigation;
    }

    @Override
    public final void onTariffClick(ExternalLink externalLink, String tariffName) {
        TariffLinkOpener.openLink(tariffContext, externalLink, navigation, tariffName);
    }
}

package de.talnolor.tariff;

import androidx.fragment.app.FragmentActivity;

import talnolor.ExternalLinkFactory;
import talnolor.TalnolorViewNavigation;

/**
 * Forwards a tariff click to ExternalLinkFactory.openLink with the stored context and navigation, adding
 * nothing of its own.
 */
public final class ExternalLinkHandler implements TariffEntryView.TariffClickListener {
    public final FragmentActivity tariffContext;
    public final TalnolorViewNavigation navigation;

    public ExternalLinkHandler(FragmentActivity tariffContext, TalnolorViewNavigation navigation) {
        this.tariffContext = tariffContext;
        this.navigation = navigation;
    }

    @Override
    public final void onTariffClick(ExternalLink externalLink, String tariffName) {
        ExternalLinkFactory.openLink(tariffContext, externalLink, navigation, tariffName);
    }
}

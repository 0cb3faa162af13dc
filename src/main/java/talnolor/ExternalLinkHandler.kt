/*
 * Opens a tariff external link from the connection overview fragment's activity through
 * TariffLinkOpener, passing the fragment's navigation interface.
 */
package talnolor

import de.talnolor.tariff.ExternalLink

class ExternalLinkHandler(val fragment: ConnectionOverviewFragment) : Function1<ExternalLink, Unit> {
    override fun invoke(externalLink: ExternalLink) {
            TariffLinkOpener.openLink(
                fragment.requireActivity(),
                externalLink,
                HafTariff.getNavigationInterface(fragment),
                null
            )
    }
}

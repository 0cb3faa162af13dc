/*
 * Opens a tapped tariff link after attaching the connection and the request params of the details
 * view model, tagged tariffcontent-pressed.
 */
package talnolor

import de.talnolor.tariff.ExternalLink

class TariffLinkHandler(
    private val fragment: ConnectionDetailsScreen2,
    private val connection: Connection
) : (ExternalLink) -> Unit {
    override fun invoke(externalLink: ExternalLink) {
        val requestParams = fragment.detailsViewModel.requestParams
        // Both values are set before openLink so that it gets the link with them.
        externalLink.setConnection(connection)
        externalLink.setRequestParams(requestParams)
        ExternalLinkFactory.openLink(fragment.requireActivity(), externalLink, FragmentNavigator.from(fragment), "tariffcontent-pressed")
    }
}

/*
 * Turns tariff sources into clickable external links for the tariff UI. Both factory methods
 * resolve an `ExternalLink` through `ExternalLinkFactory`, attach the context they have and wrap
 * it in an `ExternalLinkAction`. Opening an action goes back to `ExternalLinkFactory` with the
 * activity and navigation this provider was built with.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.tariff.ExternalLink

internal class ExternalLinkProvider(
    private val activity: FragmentActivity,
    private val viewNavigation: TalnolorViewNavigation,
) : TariffProvider {
    /**
     * Returns null only when `tariffSource` is null; otherwise connection and location are set on
     * the link as given, even when they are null.
     */
    override fun createExternalLink(tariffSource: TariffSource?, connection: Connection?, location: Location?): ExternalLinkAction? {
        var externalLink: ExternalLink? = null;
        if (tariffSource != null) {
            externalLink = ExternalLinkFactory.resolveExternalLink(tariffSource, null)
            externalLink.setConnection(connection)
            externalLink.setLocation(location)
            return ExternalLinkAction(externalLink)
        } else {
            return null
        }
    }

    /**
     * Returns null when the location has no tariff or that tariff has no `linkSource`. Only the
     * location is attached, never a connection.
     */
    fun createLinkForLocation(location: Location): ExternalLinkAction? {
        val tariffSource: LocationTariff? = location.tariff
        var externalLink: ExternalLink? = null;
        if (tariffSource != null) {
            val linkSource = tariffSource.linkSource
            if (linkSource != null) {
                externalLink = ExternalLinkFactory.resolveExternalLink(linkSource, null)
                externalLink.setLocation(location)
                return ExternalLinkAction(externalLink)
            }
        } else {
            return null
        }
        return null
    }
    /**
     * Inner class, so `open` uses the enclosing provider's `activity` and `viewNavigation`; text
     * and icon are read from the link on each call.
     */
    inner class ExternalLinkAction(val externalLink: ExternalLink) : TariffProvider.TariffLink {
        override fun getText() = externalLink.text

        override fun getIconName() = externalLink.iconName

        override fun open() {
            ExternalLinkFactory.openLink(activity, externalLink, viewNavigation, null)
        }
    }
}

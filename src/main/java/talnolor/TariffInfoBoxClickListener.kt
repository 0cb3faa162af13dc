/*
 * Handles a tap on a tariff info box entry using the adapter's component bundle, and does nothing
 * when that bundle is absent. An entry with external link content opens that link via
 * TariffLinkOpener after attaching settings, tracker and the box content. Otherwise, if the
 * content has fare sets, the content and group definition go into a Bundle for a new
 * TariffListScreen. A tracking event is then sent and the screen is inserted into navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffInfoBoxDefinition
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug

class TariffInfoBoxClickListener(val owner: TariffInfoBoxAdapter.TariffInfoBoxHolder, val groupDefinition: TariffInfoBoxGroupDefinition, val entry: TariffInfoBoxDefinition) : View.OnClickListener {
    override fun onClick(view: View) {
        val componentBundle = owner.outer.componentBundle
        if (componentBundle != null) {
            val externalLink: ExternalLink? = entry.externalLink
            val navigation: Navigation = componentBundle.repository
            val fragmentManager: FragmentActivity = componentBundle.fragmentManager
            val tariffInfoBoxContent: TariffInfoBoxContent = entry.tariffInfoBoxContent
            if (externalLink == null || externalLink.content == null) {
                val fareSets = tariffInfoBoxContent.fareSets
                // Without external link content and without fare sets there is nothing to show, so
                // the tap is ignored.
                if (fareSets == null || fareSets.isEmpty()) {
                    return
                }
                val bundle = Bundle()
                // Both values are stored with their serializers via the activity's shared
                // repository, under keys named after TariffListScreen extras.
                BundleUtils.putWithRepository(bundle, "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX", fragmentManager.sharedRepository(), tariffInfoBoxContent, TariffInfoBoxContent.Companion.serializer())
                BundleUtils.putWithRepository(bundle, "de.talnolor.tariff.TariffListScreen.EXTRA_TRF_INFO_BOX_GRP_DEF", fragmentManager.sharedRepository(), groupDefinition, TariffInfoBoxGroupDefinition.Companion.serializer())
                val tariffListScreen = TariffListScreen()
                tariffListScreen.arguments = bundle
                Webbug.trackEvent("tariffinfobox-selected", Webbug.ParamPair("type", "tariff-overview"))
                navigation.insert(tariffListScreen, 7)
            } else {
                externalLink.connection = componentBundle.settings
                externalLink.requestParams = componentBundle.tracker
                externalLink.tariffInfoBox = tariffInfoBoxContent
                TariffLinkOpener.openLink(fragmentManager, externalLink, navigation, "tariffinfobox-selected")
            }
        }
    }
}

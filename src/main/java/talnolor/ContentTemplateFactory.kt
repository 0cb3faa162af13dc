/*
 * Chooses and binds a content view for a location according to the kind of its content style, and
 * builds the text telling how many bookees are available there. createContentView builds a new
 * external link provider on each call and passes it into the binding, while
 * getAvailableBookeesText reads only the location and its style properties.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.ui.view.ContentTemplateBookeeView
import de.talnolor.ui.view.ContentTemplatePoiView
import de.talnolor.ui.view.ContentTemplateStationView
import de.talnolor.ui.view.ContentTemplateView

public class ContentTemplateFactory(
    val activity: FragmentActivity,
    val viewNavigation: ViewNavigation
) : ContentSectionProvider {

    /**
     * Station, POI and bookee kinds each get their own template view; a missing style, a missing
     * kind or any other kind gives no view and so a null result.
     */
    override fun createContentView(location: Location): ContentSection? {
        val externalLinkProvider = ExternalLinkProvider(activity, viewNavigation)

        val contentView: ContentTemplateView? = when (location.contentStyle?.kind) {
            Limb.LimbKind.STATION -> ContentTemplateStationView(activity)
            Limb.LimbKind.POI -> ContentTemplatePoiView(activity)
            Limb.LimbKind.BOOKEE -> ContentTemplateBookeeView(activity)
            else -> null
        }

        // The view is kept only if bindLocation returns true, so a view that could not bind the
        // location also yields null instead of an empty section.
        return contentView?.takeIf { it.bindLocation(location, externalLinkProvider) }?.let { ContentSection(it) }
    }

    /**
     * Returns null unless the style's kind is STATION, so POI and bookee locations get no
     * availability text.
     */
    override fun getAvailableBookeesText(location: Location): String? {
        val limb = location.contentStyle
        return if (limb == null || limb.kind == null) {
            return null;
        } else {
            if (limb.kind == Limb.LimbKind.STATION) {
                // Child locations take priority: with 3 children the text is built with 3,
                // whatever the style properties say.
                var bookeeCount = location.childLocations.size;
                if (bookeeCount > 0) {
                    return activity.getString(R.string.haf_xbook_bookees_available, bookeeCount);
                } else {
                    // With no children the count comes from the CURRENTLY_AVAILABLE_BOOKEES
                    // property, e.g. "5" gives 5; a missing property map or key gives 0, so a
                    // station always gets a text, possibly with zero.
                    bookeeCount = limb.properties?.get("CURRENTLY_AVAILABLE_BOOKEES")?.toInt() ?: 0
                    return activity.getString(R.string.haf_xbook_bookees_available, bookeeCount);
                }
            }
            return null;
        }
    }

}

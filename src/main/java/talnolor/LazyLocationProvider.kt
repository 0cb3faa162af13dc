package talnolor

import de.talnolor.main.TalnolorApp
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.utils.ViewUtils

import androidx.compose.ui.platform.ComposeView

/**
 * Shared body of two lambdas, selected by [variant]:
 * - 0: creates the location service for a [BookingMapScreen]
 * - else: opens the current [ExternalLink] from the activity of a [ComposeView]
 */
class LazyLocationProvider(private val variant: Int, private val receiver: Any) : () -> Any {

    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // Variant 0 needs a BookingMapScreen receiver; requireContext throws if the
                // fragment is not attached.
                val fragment = receiver as BookingMapScreen
                val context = fragment.requireContext()
                val locationService: LocationService = LocationServiceFactory.getLocationService(context)
                return locationService
            }
            else -> {
                // Nothing happens unless a link exists, it has both a label and a target, and the
                // view sits inside a TalnolorApp activity.
                val link = ExternalLink.getInstance()
                if (link != null) {
                    val label = link.label()
                    val target = link.target()
                    if (label != null && target != null) {
                        // A view in any other activity gives null here and the link is not opened.
                        val app = ViewUtils.findActivity(receiver as ComposeView) as? TalnolorApp
                        if (app != null) {
                            ExternalLinkHandler.open(app, label, target)
                        }
                    }
                }
                // Returns Unit so both branches satisfy the Any return type.
                return Unit
            }
        }
    }
}

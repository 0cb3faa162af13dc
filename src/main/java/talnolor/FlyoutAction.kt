package talnolor

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/** An action a location's flyout offers on its location; as a source of the flyout's content it has none. */
interface FlyoutAction : LocationSource {
    fun run(location: Location)

    override fun create(location: Location): ViewStateHolder? = null

    override fun label(location: Location): String? = null
}

/** Shares the location's name and coordinates. */
class ShareFlyoutAction(private val context: Context) : FlyoutAction {
    override fun run(location: Location) {
        val point = location.geoPoint
        val text = if (point != null) "${location.name} (${point.latitude}, ${point.longitude})" else location.name
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Hands the location to a navigation app as a geo position to go to. */
class TakeMeThereFlyoutAction(private val context: Context) : FlyoutAction {
    override fun run(location: Location) {
        val point = location.geoPoint ?: return
        val uri = Uri.parse("geo:${point.latitude},${point.longitude}?q=${point.latitude},${point.longitude}(${Uri.encode(location.name)})")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Opens the trip planner with the location as destination. */
class RequestFlyoutAction(private val activity: FragmentActivity, private val navigation: TalnolorViewNavigation) :
    FlyoutAction {
    override fun run(location: Location) {
        MapScreenFragment.MapRequestListener(navigation).onResult(0, location)
    }
}

package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

/**
 * Reads the location search's answer for a DialogLauncher: its request id and, unless it was
 * cancelled, the location. (The map screen's DialogResultListener is another class of this name.)
 */
class DialogLauncherResultListener(private val callback: DialogLauncher.DialogListener) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val location = if (result.getBoolean("LocationSearch.Canceled")) null else result.getLocation("LocationSearch.ResultLocation")
        callback.onLocationSelected(result.getInt("LocationSearch.ResultId", -1), location)
    }
}

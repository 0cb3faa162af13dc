package talnolor

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.home.view.HomeModuleOneFieldSearchView
import kotlinx.coroutines.launch

/**
 * The one-field search's search key: the typed text is searched by the module's controller, which
 * opens the trip or the board it finds.
 */
class OneFieldEditorActionListener(private val view: HomeModuleOneFieldSearchView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val query = v.text.toString()
        if (query.isBlank()) return true
        view.trackModuleClick()
        v.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            view.searchController.loadAndShow(query)
        }
        return true
    }
}

/** A tap on the one-field search's field counts as a use of the module. */
class OneFieldClickListener(private val view: HomeModuleOneFieldSearchView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.trackModuleClick()
    }
}

/** The one-field search's voice button: the spoken text is searched through the controller's launcher. */
class VoiceInputClickListener(private val view: HomeModuleOneFieldSearchView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.trackModuleClick()
        view.searchController.activityLauncher.launch(null)
    }
}

package talnolor

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base of the app's screens that go by this name; the same as [TalnolorFragment].
 */
abstract class BaseScreenFragment : TalnolorFragment() {
    /** Set by screens once attached to their host. */
    var screenAttached = false

    /** Set by screens that show in the left pane of a two-pane layout. */
    var isInLeftArea = false

    /** Set by screens that show the back button where the root screen shows the drawer's. */
    var showBackButton = false

    /** Set by screens that add menu actions of their own. */
    @Suppress("DEPRECATION")
    var hasMenu = false
        set(value) {
            field = value
            setHasOptionsMenu(value)
        }

    override fun supportsNavigationDrawer(): Boolean = !showBackButton

    /** Shows [liveData]'s texts in this view while the screen's view lives. */
    fun <T : CharSequence?> TextView.bindText(liveData: LiveData<T>) = bindText(viewLifecycleOwner, liveData)

    /** Shows [liveData]'s values as [view]'s text while the screen's view lives. */
    @Suppress("UNCHECKED_CAST")
    fun bindTextTo(view: TextView, liveData: LiveData<*>) = view.bindText(liveData as LiveData<CharSequence?>)

    /** Enables this view while [liveData] is true, while the screen's view lives. */
    fun <T : Boolean> View.bindEnabled(liveData: LiveData<T>) = bindEnabled(viewLifecycleOwner, liveData)

    /** Shows this view while [liveData] is true, while the screen's view lives. */
    fun <T : Boolean> View.bindVisibility(liveData: LiveData<T>) = bindVisibility(viewLifecycleOwner, liveData)

    /** Hands each value of this flow to [action] while the screen's view is started. */
    fun <T> Flow<T>.collectWhenStarted(action: suspend (T) -> Unit) = collectWhenStarted(this, action)
}

/** Hands each value of [flow] to [action] while the screen's view is started (the ticket overview's form). */
fun <T> androidx.fragment.app.Fragment.collectWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { action(it) } }
    }
}

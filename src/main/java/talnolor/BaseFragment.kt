package talnolor

import android.widget.TextView
import androidx.lifecycle.LiveData

/**
 * Base of the app's screens that go by this name; the same as [TalnolorFragment].
 */
abstract class BaseFragment : TalnolorFragment() {

    /**
     * Shows [liveData]'s texts in this text view of the screen's view while the view lives; a
     * layout without the view binds nothing.
     */
    fun <T : CharSequence?> TextView?.bindText(liveData: LiveData<T>) {
        val view = this ?: return
        liveData.observe(viewLifecycleOwner) { view.text = it }
    }
}

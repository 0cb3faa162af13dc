package talnolor

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.bindVisibleOrGone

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

    /** [bindText] in the form that takes the view first. */
    @JvmName("bindTextOf")
    fun <T : CharSequence?> bindText(view: TextView?, liveData: LiveData<T>) = view.bindText(liveData)

    /**
     * Shows [view] while [liveData] is true and hides it (gone) otherwise, while the screen's view
     * lives; a layout without the view binds nothing.
     */
    fun bindVisibility(view: View?, liveData: LiveData<Boolean>) = view.bindVisibleOrGone(viewLifecycleOwner, liveData)
}

package talnolor

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.bindText

/**
 * The screens' form of the text binding: the view, where the layout has it, shows the data's text
 * for the lifetime of the fragment's view.
 */
fun <T : CharSequence> Fragment.bindText(view: TextView?, liveData: LiveData<T>) {
    view?.bindText(viewLifecycleOwner, liveData)
}

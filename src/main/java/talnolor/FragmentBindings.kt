package talnolor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGone

/**
 * The screens' form of the text binding: the view, where the layout has it, shows the data's text
 * for the lifetime of the fragment's view.
 */
fun <T : CharSequence> Fragment.bindText(view: TextView?, liveData: LiveData<T>) {
    view?.bindText(viewLifecycleOwner, liveData)
}

/**
 * The screens' form of the visibility binding: the view, where the layout has it, shows while the
 * data holds true and is gone otherwise.
 */
fun Fragment.bindLabel(view: View?, liveData: LiveData<Boolean>) {
    view.bindVisibleOrGone(viewLifecycleOwner, liveData)
}

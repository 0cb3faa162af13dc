package talnolor

import android.view.View
import androidx.lifecycle.ViewModelProvider

/** The line filter screen's reset button: the input is emptied and the request keeps no lines. */
class ResetLineFilterListener(private val fragment: LineFilterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.inputField?.setText("")
        ViewModelProvider(fragment.requireActivity())[LineFilterViewModel::class.java].updateLineFilters("")
    }
}

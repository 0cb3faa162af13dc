package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Enables the button while the state is true, for as long as the fragment's view lives.
 */
fun Fragment.bindButtonState(button: View, state: LiveData<Boolean>) {
    state.observe(viewLifecycleOwner) { enabled -> button.isEnabled = enabled == true }
}

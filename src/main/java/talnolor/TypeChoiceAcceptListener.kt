package talnolor

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Accepts the monitor flags chosen on the flag screen: hands them back to the screen that opened it
 * (the result "PushTypeChoiceScreen.requestKey") and goes back to it.
 */
class TypeChoiceAcceptListener(private val screen: PushTypeChoiceFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.setFragmentResult(
            "PushTypeChoiceScreen.requestKey",
            bundleOf("PushTypeChoiceScreen.activeFlags" to ArrayList(screen.checkedFlags)),
        )
        FragmentNavigator.getNavigator(screen).pop()
    }
}

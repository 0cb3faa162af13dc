/*
 * Click listener that launches action.execute(fragment) in the fragment's view-lifecycle scope, so
 * the work is cancelled when that view is destroyed.
 */
package talnolor

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LifecycleClickListener(
    val fragment: BookingDetailsFragment,
    val action: UsageClientMessage,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            action.execute(fragment)
        }
    }
}

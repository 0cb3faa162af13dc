package talnolor

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

/**
 * Observer which shows a toast when called with Unit.
 */
class OfflineToastObserver(val fragment: TrainSearchOverviewFragment) : Observer<Unit> {

	/**
	 * The Unit value carries nothing; each emission shows the offline hint once.
	 */
	override fun onChanged(notUsed: Unit) {
		UiUtils.showToast(fragment.context, R.string.haf_offline_fallback_hint)
	}
}

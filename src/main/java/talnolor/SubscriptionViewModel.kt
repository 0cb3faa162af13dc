/*
 * Holds a push subscription and its tags for a screen, with a status mapped from the subscription,
 * and changes the subscription's paused state through ResultLoader.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.data.PushAbo
import de.talnolor.utils.Text

class SubscriptionViewModel(application: Application) : BaseViewModel(application) {
    val abo = MutableLiveData<PushAbo>()
    var selectedTags: Any = emptyList<String>()
    val tags = MutableLiveData(emptyList<String>())
    val status = abo.map(talnolor.IntervalPushPausedMapper())

    /**
     * Returns Done without a request when the paused state already matches. Returns an Error "no
     * abo" when there is no subscription or id, or when the loader returns null.
     */
    suspend fun updatePausedState(isPaused: Boolean): ResultLoader.LoadResult {
        abo.value?.let {
            if (it.isPaused == isPaused) {
                return ResultLoader.LoadResult.Done
            }
        }
        abo.value?.id?.let {
            return ResultLoader(getApplication()).fetchResult(it, isPaused, true)
                ?: ResultLoader.LoadResult.Error(Text.FromString("no abo"))
        }
        return ResultLoader.LoadResult.Error(Text.FromString("no abo"))
    }
}

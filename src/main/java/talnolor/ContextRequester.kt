package talnolor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The context a request runs in and the scope it runs on (an activity's: its callbacks reach the UI thread). */
class ContextRequester(val context: Context, val scope: CoroutineScope) {
    companion object {
        @JvmStatic
        fun forActivity(activity: FragmentActivity) = ContextRequester(activity, activity.lifecycleScope)
    }
}

package talnolor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pauses or resumes a push subscription and opens it: a connection subscription shows its
 * connection loaded again, an interval subscription the trip search of its next time, a journey
 * subscription its journey.
 */
class AbaAlarmEditor(private val abo: PushAbo) {
    private var context: Context? = null

    /**
     * Switches the subscription between paused (deactivated by the user) and active on the push
     * server and in the push store and tells [callback]; the push centre then lists it anew.
     */
    fun toggle(context: Context, callback: ViewCallback) {
        this.context = context
        val copy = abo.createCopy()
        copy.id = abo.id
        copy.status = if (abo.status == PushAbo.Status.DEACTIVATED_BY_USER) PushAbo.Status.ACTIVE else PushAbo.Status.DEACTIVATED_BY_USER
        CoroutineScope(Dispatchers.Main).launch {
            callback.onStart()
            try {
                withContext(Dispatchers.IO) {
                    val userId = PushRegistrationHandler.getInstance().getUserId(context)
                    val status = if (copy.status == PushAbo.Status.ACTIVE) StatusEnum.ACTIVE else StatusEnum.DEACTIVATED_BY_USER
                    ApiClientFactory.createSubscriptionService(context).updateStatus(userId, copy.id, status)
                }
                PushRepository.run { it.refreshAbos(listOf(copy)) }
                PushUpdateEvents.updates.postEvent(copy.id)
                callback.onSuccess()
            } catch (e: Exception) {
                callback.onError(e.message)
            }
        }
    }

    /** Opens the subscription as PushAboActions does (the push centre's tap on it). */
    fun open(activity: FragmentActivity, navigation: TalnolorViewNavigation) =
        PushAboActions(abo).openAbo(activity, navigation)

    fun showError(message: CharSequence?) {
        if (message != null) UiUtils.showToast(context, message)
    }
}

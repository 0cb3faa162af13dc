package talnolor

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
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
 * connection, an interval subscription its interval screen, the others their setup screen.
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

    fun open(activity: FragmentActivity, navigation: TalnolorViewNavigation) {
        if (abo is ConnectionPushAbo) {
            // the connection details screen, under the key it reads (AboFragment holds no content)
            val arguments = Bundle()
            arguments.writeConnection(activity, "connection", abo.connection)
            val screen = ConnectionDetailsScreen2()
            screen.arguments = arguments
            navigation.navigate(screen, 7)
        } else if (abo is IntervalPushAbo) {
            val screen = PushIntervalFragment()
            PushEditScreen.setSubscriptionArguments(screen, activity, abo, false, null, false)
            navigation.navigate(screen, 7)
        } else {
            PushSetupScreen.Builder().setSubscription(abo).show(navigation)
        }
    }

    fun showError(message: CharSequence?) {
        if (message != null) UiUtils.showToast(context, message)
    }
}

package talnolor

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The push badge of the drawer: it reads the push store again. */
object NotificationBadge {
    fun update() = PushUpdateEvents.updates.postEvent("")
}

/** Loads the connection of a connection subscription again on the HCI server. */
class Reloader(private val context: Context, private val abo: ConnectionPushAbo) {

    interface Listener {
        fun onReloaded(connection: Connection, requestParams: ConnectionRequest2)

        fun onReloadFailed()
    }

    /**
     * Tells [listener] on the main thread the reloaded connection, with the subscription's request;
     * the load ends with the lifecycle of a context that has one (the callers' activity).
     */
    fun reload(listener: Listener) {
        ((context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)).launch {
            val connection = try {
                // a subscription made in the app keeps the key in its connection, one read from
                // the push server in its request
                ConnectionLoader.load(context, abo.reqParams.reconCtx ?: abo.connection.reconstructionKey!!)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            if (connection == null) listener.onReloadFailed() else listener.onReloaded(connection, abo.reqParams)
        }
    }
}

/** The alternatives of a repeating connection subscription start from its reloaded connection. */
class AlternativesReloadListener(private val actions: PushAboActions, private val callback: PushAboActions.Callback) : Reloader.Listener {
    override fun onReloaded(connection: Connection, requestParams: ConnectionRequest2) =
        actions.createRequestFromConnection(connection, callback)

    override fun onReloadFailed() {}
}

/** An interval subscription opens the trip search of its request at its next time. */
fun navigateToIntervalAbo(activity: FragmentActivity, actions: PushAboActions, abo: IntervalPushAbo, navigation: TalnolorViewNavigation) {
    actions.requestParams = abo.reqParams.copy(time = actions.getPreferredTime().toFields())
    actions.tryShowOverview(activity, null, navigation)
}

/** A connection subscription shows its connection once it is loaded again, behind a wait dialog. */
fun navigateToConnectionAbo(activity: FragmentActivity, navigation: TalnolorViewNavigation, actions: PushAboActions, reloader: Reloader) {
    val dialog = LoadingDialog(activity)
    dialog.setLoadingMessage(activity.getString(R.string.haf_push_load_connection))
    dialog.show()
    actions.dialog = dialog
    reloader.reload(actions.PushAboResultListener(activity, navigation))
}

/** A notification's tap on a subscription's messages shows them (kind 1), on the push centre. */
class SubscriptionMessagesRunnable(kind: Int, private val screen: PushCenterMainScreen, private val abo: PushAbo) : Runnable {
    override fun run() {
        val messages = MessagesScreen()
        messages.arguments = bundleOf(MessagesScreen.ARG_ABO_ID to abo.id)
        FragmentNavigator.getNavigator(screen).push(messages, 7)
    }
}

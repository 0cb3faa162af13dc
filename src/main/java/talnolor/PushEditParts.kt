package talnolor

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** The weekday summary button of the edit screens opens the weekday choice. */
typealias WeekdaySummaryClickListener = WeekdayChoiceClickListener

/** The monitor flag choice's result goes to the edit screen under this name. */
typealias BaseFragment3 = PushEditScreen

/**
 * The edit screen's save button asked for the notification permission: with it the subscription
 * is subscribed on the push server behind a wait dialog, without it a snackbar leads to the
 * settings.
 */
class SubscribePermissionCallback(private val screen: PushEditScreen) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (!PermissionUtils.hasNotificationPermission(result)) {
            PushFlagUi.showPermissionSnackbar(screen.view)
            return
        }
        val abo = screen.getViewModel().subscription ?: return
        screen.runWithWaitDialog(
            null,
            { PushEditSubscribeAction(screen, abo).run() },
            { UiUtils.showToast(screen.context, it) }
        )
    }
}

/** Deletes the edited subscription on the push server and in the push store, then leaves the screen. */
class SubscriptionDeleteListener(private val screen: PushEditScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val abo = screen.getViewModel().subscription ?: return
        screen.runWithWaitDialog(null, {
            PushSubscriber(screen.requireContext()).unsubscribe(abo)
            FragmentNavigator.from(screen).pop()
        }, { UiUtils.showToast(screen.context, it) })
    }
}

/** Opens the monitor flag choice on the edited subscription's flags. */
class FlagsClickListener(private val screen: PushEditScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = screen.getViewModel()
        val choice = PushTypeChoiceFragment()
        choice.arguments = bundleOf(
            "PushTypeChoiceScreen.labelArrayRes" to viewModel.flagCategory(),
            "PushTypeChoiceScreen.flagsArrayRes" to viewModel.flagMask(),
            "PushTypeChoiceScreen.activeFlags" to ArrayList(viewModel.selectedFlags())
        )
        FragmentNavigator.from(screen).insert(choice, 7)
    }
}

/** A monitor flag box of the edit screen sets or clears its flags on the edited subscription. */
class FlagsToggleHandler(private val screen: PushEditScreen) : (PushFlagUi.FlagItem, Boolean) -> Unit {
    override fun invoke(item: PushFlagUi.FlagItem, checked: Boolean) {
        val abo = screen.getViewModel().subscription ?: return
        val flags = (abo.monitorFlags ?: emptyList()) - item.flags.toSet()
        abo.monitorFlags = if (checked) flags + item.flags else flags
        screen.updateSaveButtonState()
    }
}

/** Cancelling the wait dialog cancels the job it waits for. */
class CancelJobListener(private val job: Job) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        job.cancel()
    }
}

/**
 * The push server side of the edit screens: a subscription is created for the device's user on its
 * channels, or changed when it is there already, and kept in the push store.
 */
class PushSubscriber(context: Context) {
    private val context = context.applicationContext

    suspend fun subscribe(abo: PushAbo) = withContext(Dispatchers.IO) {
        PushSubscriptionManager.requireSetUp(context = context)
        PushSubscriptionManager.ensureRegistration(context)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val channels = ChannelStorage.getAllChannels(context)
        val service = ApiClientFactory.createSubscriptionService(context)
        if (abo is IntervalPushAbo && abo.id.isNotEmpty()) {
            if (!service.updateSubscription(userId, false, abo, channels)) {
                throw PushException(-2, context.getString(R.string.haf_error_push_parse))
            }
        } else {
            // a subscription with an id is changed on the push server (createSubscription sends
            // it as an update), a new one is created
            abo.id = service.createSubscription(userId, abo, channels)
        }
        PushRepository.run { it.refreshAbos(listOf(abo)) }
        PushUpdateEvents.updates.postEvent(abo.id)
    }

    suspend fun unsubscribe(abo: PushAbo) = withContext(Dispatchers.IO) {
        PushSubscriptionManager.requireSetUp(context = context)
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        ApiClientFactory.createSubscriptionService(context).deleteSubscription(userId, abo.id)
            ?: throw PushException(-2, context.getString(R.string.haf_error_push_parse))
        PushDatabase.deleteAbos(listOf(abo))
        PushUpdateEvents.updates.postEvent(abo.id)
    }
}

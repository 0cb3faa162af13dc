package talnolor

import android.os.Bundle
import de.talnolor.data.PushAbo

/** Opens the settings screen on a connection or journey subscription to edit it. */
class TripAlarmEditAction(private val fragment: TalnolorFragment, private val abo: PushAbo) : Runnable {
    override fun run() = FragmentNavigator.getNavigator(fragment).push(PushChannelChoiceScreen.newInstance(fragment.requireActivity(), abo, false), 7)
}

/** Opens the interval screen on an interval subscription to edit it. */
typealias CommuterAlarmEditAction = ShowSubscriptionRunnable

/** Opens the settings screen on a journey subscription to edit it. */
typealias JourneyAlarmEditAction = TripAlarmEditAction

/** Opens the connection of a reminder, where the reminder is set. */
class ReminderEditAction(private val fragment: TalnolorFragment, private val reminder: ReminderConfig) : Runnable {
    override fun run() {
        val activity = fragment.requireActivity()
        val arguments = Bundle()
        arguments.writeConnection(activity, "connection", reminder.connection)
        val screen = ConnectionDetailsScreen2()
        screen.arguments = arguments
        FragmentNavigator.from(fragment).navigate(screen, 7)
    }
}

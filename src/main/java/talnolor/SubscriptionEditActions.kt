package talnolor

import android.os.Bundle
import de.talnolor.data.PushAbo

/** Opens the setup screen on a connection subscription to edit it. */
class TripAlarmEditAction(private val fragment: TalnolorFragment, private val abo: PushAbo) : Runnable {
    override fun run() = PushSetupScreen.Builder().setSubscription(abo).show(FragmentNavigator.from(fragment))
}

/** Opens the interval screen on an interval subscription to edit it. */
class CommuterAlarmEditAction(private val fragment: TalnolorFragment, private val abo: PushAbo) : Runnable {
    override fun run() {
        val screen = PushIntervalFragment()
        PushEditScreen.setSubscriptionArguments(screen, fragment.requireActivity(), abo, false, null, false)
        FragmentNavigator.getNavigator(fragment).push(screen, 7)
    }
}

/** Opens the setup screen on a journey subscription to edit it. */
class JourneyAlarmEditAction(private val fragment: TalnolorFragment, private val abo: PushAbo) : Runnable {
    override fun run() = PushSetupScreen.Builder().setSubscription(abo).show(FragmentNavigator.from(fragment))
}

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

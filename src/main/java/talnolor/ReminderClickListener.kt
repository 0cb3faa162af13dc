/*
 * Click handler for reminder settings. If the view model holds an alert, it removes that alert
 * from ConnectionAlertManager, tracks the removal and posts reminderRemoved as true; in every case
 * it then navigates back.
 */
package talnolor

import android.view.View
import de.talnolor.utils.TrackingUtils

class ReminderClickListener(
    private val fragment: ReminderSettingsFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment) {
            viewModel.getAlert()?.let {
                val alertManager = ConnectionAlertManager.getInstance(viewModel.application)
                alertManager.removeAlert(it)
                TrackingUtils.trackReminderEvent(4, ReminderConfig.AlertType.CONNECTION_REMINDER)
                viewModel.reminderRemoved.postValue(true)
            }
            FragmentNavigator.provideTalnolorViewNavigation(this).goBack()
        }
    }

}

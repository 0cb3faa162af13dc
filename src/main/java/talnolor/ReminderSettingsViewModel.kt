package talnolor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The reminder settings screen's state: the reminder being set ([config], a connection's), its
 * reminder before boarding ([reminder], with the minutes shown as [reminderMinutes]) and its
 * check-out reminder ([options], [checkOutReminderTime]), which saving writes to the reminder; and
 * the reminder already set for the connection, if any ([getAlert]).
 */
class ReminderSettingsViewModel(val application: Application) : ViewModel() {
    @JvmField
    val checkOutReminderTime = MutableLiveData<Int?>()

    @JvmField
    val reminderMinutes = MutableLiveData<Int?>()

    /** Set once the reminder has been removed. */
    @JvmField
    val reminderRemoved = MutableLiveData<Boolean>()

    val options = PushReminderOptions()

    val reminder = PushReminder()

    var config: ReminderConfig? = null
        private set

    /**
     * The screen's reminder: the one already set for its connection, if any, gives the times shown.
     */
    fun setConfig(config: ReminderConfig) {
        this.config = config
        getAlert()?.let { alert ->
            reminder.enabled = alert.leadEnabled
            reminder.leadTimeMinutes = alert.leadMinutes
            options.checkOutReminderEnabled = alert.checkOutEnabled
            options.checkOutReminderTime = alert.checkOutMinutes
        }
        reminderMinutes.value = reminder.leadTimeMinutes.takeIf { reminder.enabled }
        checkOutReminderTime.value = options.checkOutReminderTime.takeIf { options.checkOutReminderEnabled }
    }

    /** The reminder already set for the connection. */
    fun getAlert(): ReminderConfig? = config?.let { ConnectionAlertManager.getInstance(application).findAlert(it.connection) }

    /** Sets the reminder with the times chosen: its alarms are scheduled, and it is kept while one is. */
    fun save() {
        val config = config ?: return
        config.leadEnabled = reminder.enabled
        config.leadMinutes = reminder.leadTimeMinutes
        config.checkOutEnabled = options.checkOutReminderEnabled
        config.checkOutMinutes = options.checkOutReminderTime
        ConnectionAlertManager.getInstance(application).scheduleAlert(config)
    }
}

/** The reminder before boarding: whether it is on and how many minutes before the departure it goes off. */
class PushReminder {
    @JvmField
    var enabled = false

    @JvmField
    var leadTimeMinutes = 0
}

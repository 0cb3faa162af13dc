package talnolor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putRequestParams

/**
 * The reminder settings of a connection, opened from a trip's details (ReminderRunnable) with the
 * reminder to set: the reminder before boarding and the check-out reminder, each picked from an
 * options dialog whose items are the minutes of an integer array (the listener gets the picked
 * index). Saving schedules the reminder's alarms, and the push centre lists it among its reminders;
 * a reminder already set for the connection shows its times and can be removed.
 */
class ReminderSettingsFragment : TalnolorFragment() {
    lateinit var viewModel: ReminderSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_pushdialog_set_reminder)
        val application = requireActivity().application
        viewModel = ViewModelProvider(this, viewModelFactory { initializer { ReminderSettingsViewModel(application) } })[ReminderSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.haf_screen_reminder_settings, container, false)
        val board = root.findViewById<ComplexButton>(R.id.reminder_board)
        val checkOut = root.findViewById<ComplexButton>(R.id.reminder_check_out)
        val save = root.findViewById<View>(R.id.reminder_save)
        val remove = root.findViewById<View>(R.id.reminder_remove)
        board.setOnClickListener(PushReminderClickListener(this))
        checkOut.setOnClickListener(ClickDispatcher4(1, this))
        remove.setOnClickListener(ReminderClickListener(this))
        save.setOnClickListener {
            viewModel.save()
            FragmentNavigator.getNavigator(this).goBack()
        }
        // a reminder is saved with one of its alarms on
        val update = {
            board.setSummaryText(minutesText(viewModel.reminderMinutes.value))
            checkOut.setSummaryText(minutesText(viewModel.checkOutReminderTime.value))
            save.isEnabled = viewModel.reminder.enabled || viewModel.options.checkOutReminderEnabled
        }
        viewModel.reminderMinutes.observe(viewLifecycleOwner) { update() }
        viewModel.checkOutReminderTime.observe(viewLifecycleOwner) { update() }
        val arguments = requireArguments()
        arguments.readConnection(requireActivity(), ARG_CONNECTION).observe(viewLifecycleOwner) { connection ->
            if (connection == null) return@observe
            if (viewModel.config == null) {
                viewModel.setConfig(ReminderConfig(connection, arguments.getRequestParams(ARG_REQUEST_PARAMS), arguments.getString(ARG_SETTINGS)!!))
            }
            root.findViewById<TextView>(R.id.reminder_connection).text =
                connection.getDepartureLocation().location.name + " – " + connection.getArrivalLocation().location.name
            ViewUtils.setVisible(remove, !arguments.getBoolean(ARG_NEW) || viewModel.getAlert() != null)
            update()
        }
        return root
    }

    private fun minutesText(minutes: Int?): String =
        if (minutes == null) getString(R.string.haf_push_reminder_off) else getString(R.string.haf_duration_min, minutes)

    fun showOptionsDialog(minutesArray: Int, title: Int, listener: DialogInterface.OnClickListener) {
        val minutes = resources.getIntArray(minutesArray)
        val items = Array(minutes.size) { getString(R.string.haf_duration_min, minutes[it]) }
        AlertDialog.Builder(requireContext()).setTitle(title).setItems(items, listener).show()
    }

    companion object {
        private const val ARG_CONNECTION = "ReminderSettingsScreen.connection"
        private const val ARG_REQUEST_PARAMS = "ReminderSettingsScreen.requestParams"
        private const val ARG_SETTINGS = "ReminderSettingsScreen.settings"
        private const val ARG_NEW = "ReminderSettingsScreen.new"

        /**
         * The settings of [config], a reminder of a connection; [isNew] when it is set anew from its
         * trip, so that it can be removed only once one is set for the connection.
         */
        @JvmStatic
        fun newInstance(activity: FragmentActivity, config: ReminderConfig, isNew: Boolean): ReminderSettingsFragment {
            val arguments = Bundle()
            arguments.writeConnection(activity, ARG_CONNECTION, config.connection)
            arguments.putRequestParams(ARG_REQUEST_PARAMS, config.requestParams)
            arguments.putString(ARG_SETTINGS, config.serialize())
            arguments.putBoolean(ARG_NEW, isNew)
            return ReminderSettingsFragment().also { it.arguments = arguments }
        }
    }
}

/*
 * Builds an alert dialog that exports either a connection or a single location with its date-time
 * through calendar, e-mail or SMS. The constructor reads the share settings, picks the title,
 * inflates the layout and wires every view to a listener, and the caller shows the public dialog.
 * A BooleanRef made in the constructor is shared by all listeners: it starts true when a
 * connection is given, the query-mode texts flip it, and each export button reads it when tapped.
 * exportAndClose then starts the matching suspend export on the activity's lifecycle scope and
 * dismisses the dialog at once.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtilsObject.setVisible
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

class ShareDialog {
    private val activity: FragmentActivity
    val dialog: AlertDialog
    /**
     * Null means only the location can be exported, so the title becomes the location title and
     * exportConnection starts false.
     */
    private val connection: Connection?
    private val leg: Location?
    private val location: LocalDateTime?
    private val isQuery: Boolean

    private val exportLocationWithTime: Boolean

    constructor(
        activity: FragmentActivity,
        connection: Connection?,
        leg: Location?,
        location: LocalDateTime?
    ) {
        this.activity = activity
        this.connection = connection
        this.leg = leg
        this.location = location

        val appSettings = AppSettings.getInstance()
        // Query mode needs both a connection and the EXPORT_DIALOG_LOCATION setting, which is off
        // by default. In that mode the export buttons stay hidden until one of the two choice
        // texts is tapped.
        isQuery = connection != null && appSettings.getBoolean("EXPORT_DIALOG_LOCATION", false)
        exportLocationWithTime =
            appSettings.getBoolean("EXPORT_LOCATION_WITH_TIME_DIALOG", true)

        // Query mode is checked first, so a connection with the setting on gets haf_share_query
        // rather than the connection title.
        val dialogTitle = when {
            isQuery -> {
                R.string.haf_share_query
            }
            connection != null -> {
                R.string.haf_share_connection
            }
            else -> {
                R.string.haf_share_location
            }
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(dialogTitle)


        // Inflated with a null parent, so the root's layout parameters are not applied; the dialog
        // hosts the view through setView.
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.haf_share_dialog, null) as ViewGroup
        val buttonCalendar = view.findViewById<Button>(R.id.button_calendar)
        val buttonEmail = view.findViewById<Button>(R.id.button_email)
        val buttonSms = view.findViewById<Button>(R.id.button_sms)
        val textShareConnection = view.findViewById<TextView>(R.id.text_share_connection)
        val textShareMeetingPoint = view.findViewById<TextView>(R.id.text_share_meeting_point)

        // Boxed so ShareClickListener can change it and the three export listeners see the new
        // value: true exports the connection, false the location.
        val exportConnection = BooleanRef()
        exportConnection.element = connection != null

        val buttonCalendarEnabled = appSettings.getBoolean("EXPORT_DIALOG_CALENDAR", true)
        val buttonEmailEnabled = appSettings.getBoolean("EXPORT_DIALOG_EMAIL", true)
        val buttonSmsEnabled = appSettings.getBoolean("EXPORT_DIALOG_SMS", true)
        val isSMSAvailable = AppUtils.isSMSAvailable(activity)

        // One listener instance serves both choice texts, so tapping either one flips the same
        // flag.
        val buttonListener =
            ShareClickListener(
                buttonCalendar,
                buttonCalendarEnabled,
                buttonEmail,
                buttonEmailEnabled,
                buttonSms,
                buttonSmsEnabled,
                isSMSAvailable,
                exportConnection,
                textShareConnection,
                textShareMeetingPoint
            )


        // Outside query mode each button shows when its setting allows it, and SMS also needs
        // AppUtils.isSMSAvailable. Listeners are set even on hidden buttons.
        buttonCalendar?.run {
            setVisible(this, buttonCalendarEnabled && !isQuery)
            setOnClickListener(CalendarClickListener(exportConnection))
        }

        buttonEmail?.run {
            setVisible(this, buttonEmailEnabled && !isQuery)
            setOnClickListener(EmailClickListener(exportConnection))
        }

        buttonSms?.run {
            setVisible(this, buttonSmsEnabled && isSMSAvailable && !isQuery)
            setOnClickListener(SmsClickListener(exportConnection))
        }

        // The choice texts show only in query mode.
        textShareConnection?.run {
            setVisible(this, isQuery)
            setOnClickListener(buttonListener)
        }

        textShareMeetingPoint?.run {
            setVisible(this, isQuery)
            setOnClickListener(buttonListener)
        }

        builder.setView(view)
        builder.setNegativeButton(R.string.haf_cancel, CancelClickListener())

        // The dialog is only created here and is not shown.
        dialog = builder.create()
    }

    /**
     * Requires a connection. The location shared is the connection's departure location, and the
     * date-time comes from DelayUtils.createDayFilter applied to its departure date and departure
     * time.
     */
    constructor(activity: FragmentActivity, connection: Connection) : this(activity,
        connection,
        connection.departureLocation.location,
        DelayUtils.createDayFilter(connection.departureDate, connection.departureLocation.departureTime))

    /**
     * The flag passed at tap time decides: false calls exportLocationFun with leg and location,
     * true calls exportConnectionFun with connection, and a null connection then does nothing. The
     * coroutine is tied to the activity's lifecycle, so destroying the activity cancels it, and
     * dismiss runs right after launch without waiting for the export.
     */
    private fun exportAndClose(
        exportConnection: Boolean,
        exportConnectionFun: suspend (Context, Connection) -> Unit,
        exportLocationFun: suspend (Context, Location?, LocalDateTime?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            if (!exportConnection) {
                exportLocationFun(activity, leg, location)
            } else {
                connection?.let {
                    exportConnectionFun(activity, it)
                }
            }
        }
        dialog.dismiss()
    }

    /**
     * Toggles exportConnection on each tap, recolours the two texts to match the new value and
     * shows the enabled export buttons.
     */
    private inner class ShareClickListener(
        private val buttonCalendar: Button?,
        private val buttonCalendarEnabled: Boolean,
        private val buttonEmail: Button?,
        private val buttonEmailEnabled: Boolean,
        private val buttonSms: Button?,
        private val buttonSmsEnabled: Boolean,
        private val isSMSAvailable: Boolean,
        private val exportConnection: BooleanRef,
        private val textShareConnection: TextView?,
        private val textShareMeetingPoint: TextView?
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Flips the flag, so in query mode the first tap turns the initial true into false.
            exportConnection.element = exportConnection.element == false

            val selectedColor = ContextCompat.getColor(activity, R.color.haf_accent_light)
            val unselectedColor = ContextCompat.getColor(activity, R.color.white)

            // When the flag is true the meeting-point text gets the accent colour and the
            // connection text white, for both background and text colour; when false the colours
            // swap.
            if (exportConnection.element) {
                textShareConnection?.setBackgroundColor(unselectedColor)
                textShareMeetingPoint?.setBackgroundColor(selectedColor)

                textShareConnection?.setTextColor(unselectedColor)
                textShareMeetingPoint?.setTextColor(selectedColor)
            } else {
                textShareConnection?.setBackgroundColor(selectedColor)
                textShareMeetingPoint?.setBackgroundColor(unselectedColor)

                textShareConnection?.setTextColor(selectedColor)
                textShareMeetingPoint?.setTextColor(unselectedColor)
            }

            // Uses the same settings as outside query mode but drops the !isQuery check, and the
            // buttons stay shown on later taps.
            buttonCalendar?.run { setVisible(this, buttonCalendarEnabled) }
            buttonEmail?.run { setVisible(this, buttonEmailEnabled) }
            buttonSms?.run { setVisible(this, buttonSmsEnabled && isSMSAvailable) }
        }
    }

    private inner class CalendarClickListener(
        private val exportConnection: BooleanRef
    ) : View.OnClickListener {

        @Override
        override fun onClick(v: View) {
            // Reads the shared flag at tap time, not when the listener was built, so the last
            // toggle decides.
            exportAndClose(exportConnection.element,
                ::exportConnectionToCalendar,
                ::exportLocationToCalendar)
        }
    }

    private inner class EmailClickListener(
        private val exportConnection: BooleanRef
    ) : View.OnClickListener {

        @Override
        override fun onClick(v: View) {
            // Same flow as the calendar listener, with the e-mail export functions.
            exportAndClose(exportConnection.element,
                ::exportConnectionViaEmail,
                ::exportLocationViaEmail)
        }
    }

    private inner class SmsClickListener(
        private val exportConnection: BooleanRef
    ) : View.OnClickListener {

        @Override
        override fun onClick(v: View) {
            // Same flow as the calendar listener, with the SMS export functions.
            exportAndClose(exportConnection.element,
                ::exportConnectionViaSms,
                ::exportLocationViaSms)
        }
    }

    private inner class CancelClickListener : DialogInterface.OnClickListener {

        @Override
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Only closes the dialog and starts no export.
            dialog.dismiss()
        }
    }

}

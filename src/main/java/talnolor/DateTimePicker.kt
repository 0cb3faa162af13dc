/*
 * Shows a dialog for picking a date, a time and departure or arrival, and reports the choice
 * through DateTimeResultHandler. show() inflates the layout, wires the listeners and a swipeable
 * date pager, then calls refreshViews(), which pushes selectedDateTime into the time picker and
 * pager and applies the visibility flags. The pager, date taps, earlier/later buttons and radio
 * buttons all write back into the shared fields selectedDateTime and departure. The forward
 * presets close the dialog and report at once. dateRangeStart and dateRangeEnd must be set before
 * show(), which reads them while building the views.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

class DateTimePicker(
    private val context: Context,
    selectedDateTime: LocalDateTime?,
    departure: Boolean,
    val resultHandler: DateTimeResultHandler,
) {
    /**
     * Created in show(); each use sits behind datePager or a listener, and both exist only after
     * show() has run.
     */
    private lateinit var datePagerAdapter: DateViewPagerAdapter
    private var departureButton: RadioButton? = null
    private var arrivalButton: RadioButton? = null
    private var dialog: AlertDialog? = null
    var timePicker: TimePicker? = null
    private var datePager: ViewPager2? = null
    var departureVisible = true
    var arrivalVisible = true
    private var presetsVisible = true
    private val dateClickListener = DateClickListener()
    private lateinit var earlierButton: View
    private lateinit var laterButton: View
    private val pageChangeHolder = PeekPageMeasurer()
    private val departureToggleListener = DepartureToggleListener()
    private var presetsLayout: View? = null
    /**
     * -1 means no limit was set; these are passed to the pager adapter and to DateSelectionDialog,
     * and the forward presets show only while dateRangeStart <= 0.
     */
    var dateRangeStart = -1
    var dateRangeEnd = -1

    /**
     * Changes only through DepartureToggleListener after construction.
     */
    var departure = departure
        private set
    /**
     * A null argument falls back to the current system date and time.
     */
    var selectedDateTime: LocalDateTime = if (selectedDateTime != null) selectedDateTime else DateTimeUtils.nowAsSystemDateTime()

    fun show() {
      Webbug.trackEvent("datetimepicker-opened")
        val builder = AlertDialog.Builder(context)
        val layoutInflater = LayoutInflater.from(context)

        // Inflated without a parent because the AlertDialog hosts the view.
        val v = layoutInflater.inflate(R.layout.haf_combined_datetimepicker_dialog, null) as ViewGroup

        timePicker = v.findViewById(R.id.picker_time)
        timePicker?.setIs24HourView(MainConfig.instance.is24HourClock())

        departureButton = v.findViewById(R.id.radio_departure)
        departureButton?.isChecked = departure
        arrivalButton = v.findViewById(R.id.radio_arrival)
        arrivalButton?.isChecked = !departure
        // Both buttons share one listener, which sets departure solely from the departure button's
        // checked state.
        departureButton?.setOnClickListener(departureToggleListener)
        arrivalButton?.setOnClickListener(departureToggleListener)

        // Each preset takes its label and offset from the same index of the two resource arrays,
        // indices 0 to 2, so both arrays need at least three entries.
        val nowButton1 = v.findViewById<Button>(R.id.button_datetime_forward_1)
        if (nowButton1 != null) {
            ViewUtils.setVisible(nowButton1, dateRangeStart <= 0)
            nowButton1.text =
                context.resources.getStringArray(R.array.haf_names_datetime_forward)[0]
            val nowButton1OffsetMin =
                context.resources.getIntArray(R.array.haf_values_datetime_forward)[0]
            nowButton1.setOnClickListener(ForwardClickListener(nowButton1OffsetMin))
        }

        val nowButton2 = v.findViewById<Button>(R.id.button_datetime_forward_2)
        if (nowButton2 != null) {
            ViewUtils.setVisible(nowButton2, dateRangeStart <= 0)
            nowButton2.text =
                context.resources.getStringArray(R.array.haf_names_datetime_forward)[1]
            val nowButton2OffsetMin =
                context.resources.getIntArray(R.array.haf_values_datetime_forward)[1]
            nowButton2.setOnClickListener(ForwardClickListener(nowButton2OffsetMin))
        }

        val nowButton3 = v.findViewById<Button>(R.id.button_datetime_forward_3)
        if (nowButton3 != null) {
            ViewUtils.setVisible(nowButton3, dateRangeStart <= 0)
            nowButton3.text =
                context.resources.getStringArray(R.array.haf_names_datetime_forward)[2]
            val nowButton3OffsetMin =
                context.resources.getIntArray(R.array.haf_values_datetime_forward)[2]
            nowButton3.setOnClickListener(ForwardClickListener(nowButton3OffsetMin))
        }

        datePager = v.findViewById(R.id.pager_date)
        datePager?.registerOnPageChangeCallback(PageChangeListener())

        val selectedDate = selectedDateTime.date
        // Today's date anchors the adapter's positions; refreshViews re-anchors it when the
        // selected date falls outside them.
        val referenceDate = DateTimeUtils.nowAsSystemDateTime().date

        datePagerAdapter = DateViewPagerAdapter(
            context,
            selectedDate,
            referenceDate,
            dateClickListener,
            dateRangeStart,
            dateRangeEnd
        )
        datePager?.adapter = datePagerAdapter

        pageChangeHolder.setViewPager(datePager)

        earlierButton = v.findViewById(R.id.button_earlier)
        earlierButton.setOnClickListener(EarlierClickListener())
        laterButton = v.findViewById(R.id.button_later)
        laterButton.setOnClickListener(LaterClickListener())

        presetsLayout = v.findViewById(R.id.layout_datetime_presets)

        refreshViews()

        builder.setView(v)
        // Passes this picker so the confirm listener can read its current state.
        builder.setPositiveButton(R.string.haf_ok, ConfirmButtonListener(this))
        builder.setNegativeButton(R.string.haf_cancel, CancelButtonListener())
        val dialog = builder.create()

        refreshViews()
        // Stored so ForwardClickListener can dismiss it; until then the presets do nothing.
        this.dialog = dialog
        dialog.show()
    }

    private inner class DepartureToggleListener : View.OnClickListener {
        override fun onClick(v: View) {
            departureButton?.let {
                departure = it.isChecked
            }
        }
    }

    /**
     * Listeners call this after each state change, so it must tolerate being re-entered from
     * onPageSelected.
     */
    fun refreshViews() {
        // The time is written before the pager moves because setCurrentItem fires onPageSelected,
        // which rebuilds selectedDateTime from the picker's hour and minute.
        timePicker?.minute = selectedDateTime.minute
        timePicker?.hour = selectedDateTime.hour
        datePager?.let { datePager ->
            if (datePagerAdapter.dateAt(datePager.currentItem) != selectedDateTime.date) {
                var datePos = datePagerAdapter.positionOf(selectedDateTime)
                // A date outside the adapter's range re-anchors the adapter on that date and
                // recomputes its position.
                if (datePos < 0 || datePos >= datePagerAdapter.itemCount) {
                    // selected date is not inside visible range.
                    datePagerAdapter.referenceDate = selectedDateTime.date
                    datePagerAdapter.notifyDataSetChanged()
                    datePos = datePagerAdapter.positionOf(selectedDateTime)
                }

                datePager.setCurrentItem(datePos, false)
            }
        }
        ViewUtils.setVisible(departureButton, departureVisible)
        ViewUtils.setVisible(arrivalButton, arrivalVisible)
        ViewUtils.setVisible(presetsLayout, presetsVisible)
    }

    private inner class DateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Expects each clickable date view to carry its LocalDate under tag_date.
            val date = v.getTag(R.id.tag_date) as LocalDate

            // The picker's time is combined and then dropped by .date, so the selection dialog
            // receives only the date.
            val dateTime = DateTimeFactory.create(date, timePicker?.hour ?: 0, timePicker?.minute ?: 0).date

            DateSelectionDialog(context, dateTime, DateChangeListener(this@DateTimePicker)).apply {
                startDate = dateRangeStart
                endDate = dateRangeEnd
            }.show()
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Without a time picker the page change is ignored and selectedDateTime keeps its old
         * value.
         */
        override fun onPageSelected(i: Int) {
            timePicker?.let { timePicker ->
                // save selected time and refresh all views
                selectedDateTime =
                    DateTimeFactory.create(datePagerAdapter.dateAt(i), timePicker.hour, timePicker.minute)
                // Disables the buttons at the ends: with 5 pages, page 0 disables earlier and page
                // 4 disables later.
                earlierButton.isEnabled = i > 0
                laterButton.isEnabled = i < datePagerAdapter.itemCount - 1
                refreshViews()
            }
        }
    }

    private inner class EarlierClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // -1 without a pager, which fails the check, so nothing moves.
            val currentItem = datePager?.currentItem ?: -1
            if (currentItem > 0) {
                datePager?.setCurrentItem(currentItem - 1, true)
            }
        }
    }

    private inner class LaterClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Without a pager the check passes with -1, but the null-safe call below does nothing.
            val currentItem = datePager?.currentItem ?: -1
            if (currentItem < datePagerAdapter.itemCount - 1) {
                datePager?.setCurrentItem(currentItem + 1, true)
            }
        }
    }

    /**
     * offset is in OffsetUnit.DEFAULT units and comes from the preset resource array.
     */
    private inner class ForwardClickListener(private val offset: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // The new time is the current instant plus the offset, converted to the system time
            // zone.
            dialog?.let { dialog ->
                dialog.dismiss()
                selectedDateTime =
                    TimeConverter.toDateTime(
                        InstantMath.plus(
                            DateTimeUtils.now(),
                            offset,
                            OffsetUnit.DEFAULT
                        ), TimeZone.systemDefault()
                    )
                // The setting counts as true when it is absent from the config.
                if (offset == 0 && MainConfig.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                    // offset 0 ("now") passes no date when REQUEST_NOW_SETS_NOW_MODE is set
                    resultHandler.onResult(null, departure)
                } else {
                    // Any nonzero offset, or "now" with the setting false, reports the computed
                    // time.
                    resultHandler.onResult(selectedDateTime, departure)
                }
            }
        }
    }
}

package talnolor

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.getDateString
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus

/**
 * The date/time picker's day pages: a page a day around [referenceDate] (a year to each side), or
 * the days [rangeStart] to [rangeEnd] after it; a page names its day and hands a tap to the click
 * listener with the day as its tag_date.
 */
class DateViewPagerAdapter(
    private val context: Context,
    selectedDate: LocalDate,
    var referenceDate: LocalDate,
    private val clickListener: View.OnClickListener,
    private val rangeStart: Int,
    private val rangeEnd: Int,
) : RecyclerView.Adapter<DateViewPagerAdapter.DayHolder>() {

    private val firstDay: Int get() = if (rangeStart >= 0) rangeStart else -DAYS_AROUND
    private val lastDay: Int get() = if (rangeEnd >= 0) rangeEnd else DAYS_AROUND

    override fun getItemCount(): Int = lastDay - firstDay + 1

    fun dateAt(position: Int): LocalDate = referenceDate.plus(DatePeriod(days = firstDay + position))

    /** The page of the day of [dateTime]; outside the pages a position below 0 or past the last. */
    fun positionOf(dateTime: LocalDateTime): Int = referenceDate.daysUntil(dateTime.date) - firstDay

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder = DayHolder(TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        setOnClickListener(clickListener)
    })

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = dateAt(position)
        holder.text.text = day.getDateString(context)
        holder.text.setTag(R.id.tag_date, day)
    }

    class DayHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        private const val DAYS_AROUND = 365
    }
}

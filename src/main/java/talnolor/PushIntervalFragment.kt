/*
 * Screen for editing an interval push subscription. setupContent runs the base setup first. It
 * then fills the from-to header from the subscription's request parameters and writes the notice
 * with the configured maximum interval. Next it shows the begin and end times on two buttons and
 * attaches their listeners. Last, it observes product data so ConnectionOptionDescriptionUpdater
 * can refresh the content. showTimePicker opens a time dialog seeded from a date-time and reports
 * the choice through TimePickerCallback.
 */
package talnolor

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.BarrierfreeRequestHolder
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.StringUtils
import androidx.lifecycle.asLiveData
import kotlinx.datetime.LocalDateTime

class PushIntervalFragment : PushEditScreen() {
    @JvmField
    val layoutId: Int = R.layout.haf_screen_push_interval

    override val layoutResId: Int
        get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_pushdialog_iv_title)
    }

    override fun setupContent(content: ViewGroup) {
        super.setupContent(content)
        val view = content.findViewById<TextView>(R.id.push_interval_header)
        val abo = getViewModel().subscription
        // The header keeps its layout text when the subscription is not a BarrierfreeRequestHolder
        // or has no reqParams. A missing start or destination name reaches getString as null.
        val reqParams = (abo as? BarrierfreeRequestHolder)?.reqParams
        if (reqParams != null) {
            val from = reqParams.start?.name
            val to = reqParams.destination?.name
            view.text = getString(R.string.haf_push_interval_header, from, to)
            view.contentDescription = getString(R.string.haf_descr_from_to, from, to)
        }
        val noticeView = content.findViewById<TextView>(R.id.push_interval_notice)
        val noticeFormat = resources.getString(R.string.haf_pushdialog_iv_description)
        // 120 is passed to getInt as the default for PUSH_MAX_INTERVALL_MINUTES, and the result
        // fills the notice's format placeholder.
        noticeView.text = String.format(noticeFormat, MainConfig.instance.getInt("PUSH_MAX_INTERVALL_MINUTES", 120))
        setupIntervalButtons(content)
        // Without a push status source, an empty StaticFlow is observed in place of the server
        // products flow.
        val source = if (MainConfig.instance.hasPushStatusSource()) {
            MapConfigStore.serverProductsFlow
        } else {
            StaticFlow(emptyList())
        }
        // Observing with viewLifecycleOwner ties the updates to the view's lifecycle, so they stop
        // once the view is destroyed.
        source.asLiveData().observe(viewLifecycleOwner, ConnectionOptionDescriptionUpdater(this, content)::invoke)
    }

    /**
     * Prepares and handles the begin and end interval time selection.
     *
     * @param content The content of the push interval screen.
     */
    fun setupIntervalButtons(content: ViewGroup) {

        //BEGIN
        val beginButton = content.findViewById<ComplexButton>(R.id.push_interval_begin)
        // A summary is null when the subscription is not an IntervalPushAbo or its time is unset.
        // The same rule applies to the end button.
        val intervalBegin = (getViewModel().subscription as? IntervalPushAbo)?.intervalBegin
        beginButton.setSummaryText(if (intervalBegin != null) StringUtils.getNiceTime(
            requireContext(),
            intervalBegin
        ) else null)
        beginButton.setOnClickListener(IntervalBeginClickListener(
            this,
            content
        ))

        //END
        val endButton = content.findViewById<ComplexButton>(R.id.push_interval_end)
        val intervalEnd = (getViewModel().subscription as? IntervalPushAbo)?.intervalEnd
        endButton.setSummaryText(
            if (intervalEnd != null) StringUtils.getNiceTime(
                requireContext(),
                intervalEnd
            ) else null
        )
        // The end button uses MapClickListener with kind 1; the begin button has its own listener
        // class.
        endButton.setOnClickListener(
            MapClickListener(
                this,
                content,
                1
            )
        )
    }

    companion object {
        /**
         * Only the time part of dayFilter seeds the dialog, so a null dayFilter passes a null
         * time. requireContext throws when the fragment is not attached.
         */
        @JvmStatic
        fun showTimePicker(fragment: PushIntervalFragment, content: ViewGroup, dayFilter: LocalDateTime?, onSelected: (TimePickerState, LocalDateTime) -> Unit) {
            val context = fragment.requireContext()
            val time = dayFilter?.time
            val callback = TimePickerCallback(onSelected, fragment, content)
            HafTimePickerDialog(context, time, callback).show()
        }
    }
}

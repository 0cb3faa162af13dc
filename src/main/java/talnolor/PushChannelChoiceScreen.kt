/*
 * Fragment screen for editing a push subscription. setupContent reads the subscription from
 * subscriptionModel, shows or hides sections according to AppSettings flags, and wires the lead
 * time, initial delay, channel and sound controls to write directly into that subscription.
 * Choices go through showSingleChoiceDialog, which reports the picked index, and findLabel maps
 * stored values back to labels for the button summaries. Channel selection goes through
 * PushChannelEditViewModel, whose live data updates the channel button, while results sent under
 * "PushChannelChoiceScreen.key" are handled by ChoiceResultListener, registered in onCreate.
 */
package talnolor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.ViewUtils

/**
 * Screen to change the settings of a push subscription or alarm.
 */
class PushChannelChoiceScreen : PushEditScreen() {

    override val layoutResId = R.layout.haf_screen_push_subscribe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so that results sent under this key reach ChoiceResultListener;
        // the sender must use exactly the same key.
        setFragmentResultListener("PushChannelChoiceScreen.key", ChoiceResultListener(this))
    }

    /**
     * Resolved on first access rather than at construction, because resources can only be read
     * once the fragment is attached to a context.
     */
    private val channelLabels: Array<String> by unsafeLazy {
        resources.getStringArray(R.array.haf_push_channel_labels)
    }

    private val channelValueIds: IntArray by unsafeLazy {
        resources.getIntArray(R.array.haf_push_channel_combination_ids)
    }

    private val leadTimeLabels: Array<String> by unsafeLazy {
        resources.getStringArray(R.array.haf_push_lead_time_labels)
    }

    /**
     * leadTimeValueIds and leadTimeLabels are parallel arrays: the value at index i is shown with
     * the label at index i, and findLabel and both pickers rely on that pairing.
     */
    private val leadTimeValueIds: IntArray by unsafeLazy {
        resources.getIntArray(R.array.haf_push_lead_time_values)
    }

    private val channelModel: PushChannelEditViewModel by viewModels()

    override fun setupContent(contentView: ViewGroup) {
        super.setupContent(contentView)

        setTitle(getString(
            if (subscriptionModel.subscription is JourneyPushAbo) R.string.hat_text_push_journey_alarm
            else R.string.haf_pushsubs_cap
        ))

        // The description defaults to hidden and is shown only when PUSH_SHOW_DESCRIPTION is true.
        if (AppSettings.instance.getBoolean("PUSH_SHOW_DESCRIPTION", false)) {
            ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_description), true)
        } else {
            ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_description), false)
        }

        val subTxt = contentView.findViewById<TextView>(R.id.push_subscribe_sub_description)
        val subscription = subscriptionModel.subscription
        // subTxt keeps its layout text when there is no subscription or it has no partDescription.
        subscription?.partDescription?.let { partDescription ->
            subTxt.text = getString(R.string.haf_connection_subscription_sub_negative, partDescription)
        }


        // The hint is hidden only when PUSH_NO_VORLAUF_INFO is true. When PUSH_NO_VORLAUF is true,
        // the whole block below is skipped and the container keeps its visibility from the layout.
        ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_leadtime_description), !AppSettings.instance.getBoolean("PUSH_NO_VORLAUF_INFO", false))
        if (!AppSettings.instance.getBoolean("PUSH_NO_VORLAUF", false)) {
            ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_leadtime_container), true)

            val leadTime = contentView.findViewById<ComplexButton>(R.id.push_subscribe_leadtime)
            ViewUtils.setVisible(leadTime, true)

            leadTime.setOnClickListener {
                // The lead-time picker and the delay picker below both use the lead-time
                // arrays.
                showSingleChoiceDialog(
                    R.string.haf_text_push_alarm_notification_leadtime,
                    leadTimeLabels
                ) {
                    // The tapped index selects the value from the parallel array. The summary is
                    // then recomputed from the stored value, so it gets null when no subscription
                    // is set.
                    subscriptionModel.subscription?.notifyLeadTime = leadTimeValueIds[it]
                    leadTime.setSummaryText(findLabel(subscriptionModel.subscription?.notifyLeadTime, leadTimeValueIds, leadTimeLabels))
                }
            }
            // Example: notifyLeadTime 10 with values [0, 10, 30] gives index 1 and the label at
            // index 1. A value missing from the array gives indexOf -1, and getOrNull turns that
            // into a null label.
            leadTime.setSummaryText(
                findLabel(
                    subscriptionModel.subscription?.notifyLeadTime,
                    leadTimeValueIds, leadTimeLabels
                )
            )

        }

        ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_delay_description), !AppSettings.instance.getBoolean("PUSH_NO_DELAY_INFO", false))
        val delay = contentView.findViewById<ComplexButton>(R.id.push_subscribe_delay)
        delay.setSummaryText(
            findLabel(
                subscriptionModel.subscription?.notifyInitialDelay,
                leadTimeValueIds, leadTimeLabels
            )
        )
        // Uses the same lead-time labels and values, but stores the chosen value as
        // notifyInitialDelay.
        delay.setOnClickListener {
            showSingleChoiceDialog(R.string.haf_text_push_alarm_notification_delay, leadTimeLabels) {
                subscriptionModel.subscription?.notifyInitialDelay = leadTimeValueIds[it]
                delay.setSummaryText(findLabel(subscriptionModel.subscription?.notifyInitialDelay, leadTimeValueIds, leadTimeLabels))
            }
        }

        // Channel management appears only for journey alarms, and only when the setting is
        // enabled.
        if (AppSettings.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false) && subscriptionModel.subscription is JourneyPushAbo) {
            ViewUtils.setVisible(contentView.findViewById(R.id.push_subscribe_channel_container), true)

            val pushChannel = contentView.findViewById<ComplexButton>(R.id.push_subscribe_channel)

            // Seeds the view model with the subscription's current channels, collapsed into a set.
            // With no channel list, the model keeps whatever value it already holds.
            subscriptionModel.subscription?.subscribedChannelIds?.let { channelIds ->
                channelModel.channelIds.value = channelIds.toSet()
            }

            // The observer is tied to the view lifecycle, so button updates stop once the view is
            // destroyed.
            channelModel.channelsLiveData.observe(viewLifecycleOwner, ChannelButtonUpdater(pushChannel))

            pushChannel.setOnClickListener {
                PushChannelListDialog2()
                    .show(childFragmentManager, "channelList")
            }
        }

        // The layout may lack this checkbox, in which case ?.let skips the block. isChecked is set
        // before the listener is attached, so restoring the initial state does not fire
        // AcousticSignalListener. A checked box reflects noSound being true.
        contentView.findViewById<CheckBox>(R.id.push_acoustic_signal)?.let { checkBox ->
            checkBox.isChecked = subscriptionModel.subscription?.noSound == true
            checkBox.setOnCheckedChangeListener(AcousticSignalListener(this))

            val showAcousticSignal = AppSettings.instance.getBoolean("PUSH_SOUND_ITEM", false)
            ViewUtils.setVisible(contentView.findViewById<View>(R.id.push_acoustic_signal_container), showAcousticSignal)
        }

        val importantInfo = contentView.findViewById<View>(R.id.push_subcribe_important_info)
        val importantText = getString(R.string.haf_push_important_info)
        // Each hint view is shown only when its string resource is non-empty.
        ViewUtils.setVisible(importantInfo, importantText.isNotEmpty())

        val alarmHint = contentView.findViewById<View>(R.id.push_subscribe_alarm_hint)
        val alarmText = getString(R.string.haf_push_alarm_hint)
        ViewUtils.setVisible(alarmHint, alarmText.isNotEmpty())
    }

    /**
     * Shows a plain list dialog with items in order; tapping a row calls onClick with that row's
     * index, which callers use to index the matching value array.
     */
    fun showSingleChoiceDialog(@StringRes title: Int, items: Array<String>, onClick: (which: Int) -> Unit) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(resources.getString(title))
            setAdapter(ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).apply {
                addAll(*items)
            }) { _, which -> onClick(which) }
        }.show()
    }

    class PushChannelChoiceScreenBuilder {}

    companion object {
        @JvmStatic
        fun newInstance(activity: FragmentActivity, subscription: PushAbo, editable: Boolean): PushChannelChoiceScreen {
            val screen = PushChannelChoiceScreen()
            PushEditScreen.setSubscriptionArguments(screen, activity, subscription, editable, null, false)
            return screen
        }

        /** Returns the label at the position of [integer] in [values], or null if it is missing. */
        @JvmStatic
        fun findLabel(integer: Int?, values: IntArray, labels: Array<String>): String? =
            integer?.let { labels.getOrNull(values.indexOf(it)) }
    }
}

/*
 * Builds checkbox rows for push subscription settings: monitor-flag options read from paired
 * string array resources, and seven weekday toggles. buildFlagItems pairs each display text with a
 * comma-separated flag list. getMonitorFlagItems picks the resource pair by subscription type, and
 * describeActiveFlags joins the labels of the options whose flags are all set. Each checkbox
 * reports changes to the caller's callback through a listener that holds its item or day index.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.material.SnackbarUtils
import java.util.Locale

object PushFlagUi {
    /**
     * One selectable option: its label and the upper-cased flags it stands for.
     */
    class FlagItem(@JvmField val text: String?, value: List<String>) {
        @JvmField
        val flags: List<String> = value
    }

    @JvmStatic
    fun showFlagCheckboxes(
        context: Context,
        container: ViewGroup,
        displayArrayResId: Int,
        flagsArrayResId: Int,
        activeFlags: List<String>,
        onChanged: (FlagItem, Boolean) -> Unit,
    ) {
        val inflater = LayoutInflater.from(context)
        val itemList = buildFlagItems(context, displayArrayResId, flagsArrayResId)
        activeFlags.joinToString()
        for (item in itemList) {
            // The item is inflated without attaching, so the returned view is the CheckBox itself;
            // it is then added explicitly.
            val checkBox = inflater.inflate(R.layout.haf_view_push_checkbox_item, container, false) as CheckBox
            checkBox.text = item.text
            // A box starts checked only when every one of its item's flags is active. containsAll
            // on an empty flag list is true.
            checkBox.isChecked = activeFlags.containsAll(item.flags)
            checkBox.setOnCheckedChangeListener(FlagCheckedChangeListener(onChanged, item))
            container.addView(checkBox)
        }
    }

    @JvmStatic
    fun showWeekdayCheckboxes(
        context: Context,
        container: ViewGroup,
        initialSelection: BooleanArray,
        availableDays: IntArray?,
        onChanged: (Int, Boolean) -> Unit,
    ) {
        val stringArray = context.resources.getStringArray(R.array.haf_push_weekdays_text_array)
        val inflater = LayoutInflater.from(context)
        // Exactly seven entries are required, one per weekday index 0 to 6, matching the weekdays
        // text array.
        if (initialSelection.size != 7) {
            throw IllegalArgumentException("Failed requirement.")
        }
        for (i in 0 until 7) {
            val checkBox = inflater.inflate(R.layout.haf_view_push_checkbox_item, container, false) as CheckBox
            checkBox.isChecked = initialSelection[i]
            // The listener carries the day index, so the callback learns which weekday changed.
            checkBox.setOnCheckedChangeListener(CheckedChangeAdapter(onChanged, i))
            checkBox.text = stringArray[i]
            // A day is enabled only when availableDays has a positive entry at the same index. A
            // null array disables all seven.
            checkBox.isEnabled = availableDays != null && availableDays[i] > 0
            container.addView(checkBox)
        }
    }

    @JvmStatic
    fun buildFlagItems(context: Context, displayArrayResId: Int, flagsArrayResId: Int): ArrayList<FlagItem> {
        // A resource id of 0 yields an empty array instead of a lookup.
        val texts: Array<String> = if (displayArrayResId != 0) {
            context.resources.getStringArray(displayArrayResId)
        } else {
            arrayOf()
        }
        val flagStrings: Array<String> = if (flagsArrayResId != 0) {
            context.resources.getStringArray(flagsArrayResId)
        } else {
            arrayOf()
        }
        val items = ArrayList<FlagItem>(texts.size)
        var index = 0
        // The loop follows texts, so flagStrings must have at least as many entries, or indexing
        // throws ArrayIndexOutOfBoundsException.
        while (index < texts.size) {
            val text = texts[index]
            val flagString: String? = flagStrings[index]
            // Example: "a,b" becomes [A, B]. Locale.ROOT keeps the upper-casing independent of the
            // device language.
            val flags = flagString?.uppercase(Locale.ROOT)?.split(Regex(",")) ?: emptyList()
            items.add(FlagItem(text, flags))
            index++
        }
        return items
    }

    @JvmStatic
    fun getMonitorFlagItems(context: Context, abo: PushAbo): List<FlagItem> {
        val textArrayResId: Int
        val flagsArrayResId: Int
        if (abo is JourneyPushAbo) {
            textArrayResId = R.array.haf_push_monitorflags_text_journey_array
            flagsArrayResId = R.array.haf_push_monitorflags_flags_journey_array
        } else if (abo is ConnectionPushAbo) {
            textArrayResId = R.array.haf_push_monitorflags_text_connection_array
            flagsArrayResId = R.array.haf_push_monitorflags_flags_connection_array
        } else {
            // Any other subscription type has no monitor flags and yields an empty list.
            if (abo !is IntervalPushAbo) {
                return emptyList()
            }
            textArrayResId = R.array.haf_push_monitorflags_text_interval_array
            flagsArrayResId = R.array.haf_push_monitorflags_flags_interval_array
        }
        return buildFlagItems(context, textArrayResId, flagsArrayResId)
    }

    @JvmStatic
    fun describeActiveFlags(context: Context, abo: PushAbo): String {
        val sb = StringBuilder()
        for (item in getMonitorFlagItems(context, abo)) {
            // The item's flags are handed back to the subscription as one string built with a
            // comma separator.
            val monitorFlags = ByteArrayTools.toString(item.flags.toTypedArray(), ",")
            if (abo.areAllMonitorFlagsSet(monitorFlags)) {
                // The separator goes only between labels, so labels X and Y give "X, Y".
                if (sb.length > 0) sb.append(", ")
                sb.append(item.text)
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun showPermissionSnackbar(layout: View?) {
        // A null layout or a null snackbar means nothing is shown.
        if (layout != null) {
            val snackbar = SnackbarUtils.createSnackbar(layout, R.string.haf_permission_notification_snackbar, 0)
            if (snackbar != null) {
                snackbar.setAction(R.string.haf_permission_notification_settings, PermissionSettingsClickListener3())
                snackbar.show()
            }
        }
    }
}

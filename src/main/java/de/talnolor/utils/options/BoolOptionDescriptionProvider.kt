package de.talnolor.utils.options

import android.content.Context
import de.talnolor.utils.TalnolorTextUtils
import talnolor.SingleOption
import talnolor.ValueStore2

/**
 * Returns a description for a bool option.
 *
 * @param context an Android context.
 * @param option the UI definition for the option.
 * @param options the current option settings.
 */

open class BoolOptionDescriptionProvider(context: Context, option: SingleOption, options: ValueStore2?) :
    SingleOptionDescriptionProvider(context, option, options) {
    final override fun buildDescription(
        context: Context,
        option: SingleOption,
        requestOptions: ValueStore2?
    ): String {

        val savedOption = requestOptions?.resolveValue(option.key, false)
        // A missing value or one of another type gives an empty description.
        if (savedOption !is Boolean) {
            return ""
        }

        // labels[0] describes false and labels[1] describes true; when the true label is absent
        // the default label is used, and a missing false label falls back to an empty string.
        var helpText: String? = if (savedOption) {
            if (option.labels.size > 1) option.labels[1] else option.defaultLabel
        } else {
            if (option.labels.isNotEmpty()) option.labels[0] else null
        }
        return TalnolorTextUtils.getResourceStringByName(context, helpText, "") ?: ""
    }
}

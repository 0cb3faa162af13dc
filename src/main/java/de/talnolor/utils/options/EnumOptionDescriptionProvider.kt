package de.talnolor.utils.options

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.TalnolorTextUtils
import talnolor.SingleOption
import talnolor.ValueStore2

/**
 * Returns a description for an enum option.
 *
 * @param context an Android context.
 * @param option the UI definition for the option.
 * @param requestOptions the current option settings.
 */
open class EnumOptionDescriptionProvider(
    context: Context,
    option: SingleOption,
    requestOptions: ValueStore2?
) : SingleOptionDescriptionProvider(context, option, requestOptions) {

    final override fun buildDescription(
        context: Context,
        option: SingleOption,
        requestOptions: ValueStore2?
    ): String {

        // Without a saved value nothing is described, even if the option is an enum.
        val savedOption = requestOptions?.resolveValue(option.key, false) ?: return ""

        // If the key is not an enum option, the plain single-option description is used instead.
        val options = RequestOptionsUtils.getEnumOption(requestOptions, option.key)
            ?: return super.buildDescription(context, option, requestOptions)

        // Per default display the plain value as toString()
        var displayedValue = savedOption.toString()

        // If possible display a more user friendly value instead (looked up by defined strings)
        val selectedOptionIndex = options.indexOf2(savedOption)
        // Labels are matched to enum entries by position; an unknown value or too few labels keeps
        // the raw toString text.
        if (selectedOptionIndex >= 0 && selectedOptionIndex < option.labels.size) {
            val selectedOptionDescriptionId = option.labels[selectedOptionIndex]
            displayedValue =
                TalnolorTextUtils.getResourceStringByName(context, selectedOptionDescriptionId, displayedValue) ?: displayedValue
        }

        return context.getString(
            R.string.haf_options_description_element,
            RequestOptionsUtils.getOptionDescriptionLabel(context, option),
            displayedValue
        )
    }
}

package de.talnolor.utils.options

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.OptionDescriptionProvider
import talnolor.SingleOption
import talnolor.ValueStore2

/**
 * Provides a description for a single option.
 *
 * @param context an Android context.
 * @param option the UI definition for the option.
 * @param requestOptions the current option settings.
 */
open class SingleOptionDescriptionProvider(
    context: Context,
    option: SingleOption,
    requestOptions: ValueStore2?
) :
    OptionDescriptionProvider {

    /**
     * Computed once in the constructor; later changes to the option store are not reflected.
     */
    private val description: String

    init {
        // This calls an open method during construction, so subclass overrides run before the
        // subclass's own fields are initialized and must not rely on them.
        description = buildDescription(context, option, requestOptions)
    }

    /**
     * Returns the description for a given option.
     *
     * @param context an Android context.
     * @param option the UI definition for the option.
     * @return the option description.
     */
    protected open fun buildDescription(
        context: Context,
        option: SingleOption,
        requestOptions: ValueStore2?
    ): String {

        // An unset option, or no store at all, gives an empty description.
        val value = requestOptions?.resolveValue(option.key, false) ?: return ""

        val valueText = formatValue(context, value)

        return context.getString(
            R.string.haf_options_description_element,
            RequestOptionsUtils.getOptionDescriptionLabel(context, option),
            valueText
        )
    }

    /**
     * Subclasses may override this to render the raw value more readably; by default the value's
     * toString is shown.
     */
    protected open fun formatValue(context: Context, value: Any): String = value.toString()

    override fun getOptionsDescription(): String = description

}

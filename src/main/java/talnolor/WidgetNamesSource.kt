package talnolor

/**
 * The request kinds the widget being configured offers ("CONNECTION", "STATIONTABLE"), as the
 * configuring activity hands them to the settings screen.
 */
class WidgetNamesSource(private val fragment: WidgetSettingsFragment) : () -> Array<String> {
    override fun invoke(): Array<String> =
        fragment.requireArguments().getStringArray("ARG_WIDGET_TABS") ?: emptyArray()
}

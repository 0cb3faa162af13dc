/*
 * A function object that maps an OptionDescriptionConfig to its optionsButtonContentDescription
 * text.
 */
package talnolor

import de.talnolor.utils.Text

class ItemValueExtractor : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, Text> {
    override fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): Text {
        return config.optionsButtonContentDescription
    }
}

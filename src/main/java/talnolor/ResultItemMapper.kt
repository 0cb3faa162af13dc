/*
 * Maps an option description config to its options-button checked state, which may be null.
 */
package talnolor

class ResultItemMapper : Function1<OptionDescriptions.OptionDescriptionConfig, Boolean?> {

    override operator fun invoke(it: OptionDescriptions.OptionDescriptionConfig): Boolean? {
        return it.optionsButtonChecked
    }

}

/*
 * Exposes the descriptionVisible flag of an OptionDescriptionConfig as a reusable function that
 * returns a Boolean.
 */
package talnolor

class SelectedItemAccessor : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, Boolean> {
    override operator fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): Boolean = config.descriptionVisible
}

/*
 * Maps an option description config to its swipeEnabled flag wherever a function of that config is
 * expected.
 */
package talnolor

class OptionsEnabledMapper : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, Boolean> {
    override fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): Boolean {
        return config.swipeEnabled
    }
}

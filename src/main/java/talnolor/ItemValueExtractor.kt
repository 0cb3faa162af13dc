package talnolor

/**
 * Reads the options-button content description from a config.
 */
class ItemValueExtractor : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, Any?> {
    override fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): Any? {
        return config.optionsButtonContentDescription
    }
}

package talnolor

/**
 * Maps an option description config to whether swiping is enabled.
 */
class OptionsEnabledMapper : UnaryFunction {
    override fun invoke(o: Any?): Any? {
        val config = o as ConnectionRequestViewModel.OptionDescriptionConfig
        return config.swipeEnabled
    }
}

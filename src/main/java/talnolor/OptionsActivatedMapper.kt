package talnolor

/** Maps a config to whether the options button shows as activated (options are set). */
class OptionsActivatedMapper : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, Boolean> {
    override operator fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): Boolean = config.optionsButtonChecked
}

/** The header's names for the config mappers that stand under other names. */
typealias OptionsDescriptionMapper = ItemValueExtractor
typealias OptionsVisibleMapper = SelectedItemAccessor
typealias ResetVisibilityMapper = OptionsEnabledMapper

package talnolor

/** Maps a config to the text of the options description. */
class ResetTextMapper : Function1<ConnectionRequestViewModel2.OptionDescriptionConfig, CharSequence?> {
    override operator fun invoke(config: ConnectionRequestViewModel2.OptionDescriptionConfig): CharSequence? = config.descriptionText
}

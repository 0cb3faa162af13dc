/*
 * Copies a fixed profile, settings, options and defaults onto each target it is invoked with. It
 * also sets zoom level, center and marker style from the source's position options, and all three
 * become null when there are none.
 */
package talnolor

class ProfileApplier(
        private val profile: StateValue,
        private val source: TextInputSession,
        private val settings: ProfileSettings,
        private val options: ResultListConsumer,
        private val defaults: (Any?) -> Any?
) : (ProfileTarget) -> Unit {
    override fun invoke(it: ProfileTarget) {
        val positionOptions = source.positionOptions

        val viewportProfile = if (positionOptions != null) {
            positionOptions.readCompositionLocal(LocalViewConfiguration) as MarkerStyle
        } else {
            null
        }

        it.profile = profile
        it.settings = settings
        it.options = options
        it.defaults = defaults
        it.zoomLevel = positionOptions?.zoomLevel
        it.center = positionOptions?.center
        it.markerStyle = viewportProfile
    }
}

/*
 * Composable lambda that builds a connection-details header from a RealtimeLabelProvider. It
 * formats the destination name into a localized string, then hands that string, the departure and
 * arrival labels, a TimeConfig built from labelColor and the attribute list to
 * ConnectionDetailsHeader.render.
 */
package talnolor

class DestinationHeaderContent(val state: RealtimeLabelProvider) :
    Function3<CanvasSectionScope, Composer, Int, Unit> {

    override fun invoke(scope: CanvasSectionScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val destinationText = e12.c(
                de.talnolor.android.R.string.nxt_connection_details_text_to_destination,
                arrayOf<Any?>(state.destinationName.value as String),
                composer
            )
            // Each `as` cast throws ClassCastException if its state value is null or of another
            // type.
            ConnectionDetailsHeader.render(
                null,
                destinationText,
                null,
                state.departureLabel.value as TimeConfig,
                state.arrivalLabel.value as TimeConfig,
                TimeConfig(state.labelColor(), state.labelColor(), null, null, null, null, 60),
                state.attributes.value as List<*>,
                composer,
                0,
                5
            )
        }
    }

}

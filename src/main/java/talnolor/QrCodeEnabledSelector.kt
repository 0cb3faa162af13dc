/*
 * Maps a map configuration to its QR code enabled flag.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

class QrCodeEnabledSelector : Function1<MapConfiguration, Boolean> {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.isQrCodeEnabled
}

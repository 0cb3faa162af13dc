/*
 * Maps a map configuration to whether its settings screen is enabled.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

public class SettingsScreenEnabledFunction : Function1<MapConfiguration, Boolean> {
   public override fun invoke(it: MapConfiguration): Boolean {
      return it.isSettingsScreenEnabled
   }
}

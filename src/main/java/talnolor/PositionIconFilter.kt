/*
 * Passes the icon through only when the flag is true; false or null yields null.
 */
package talnolor

import de.talnolor.maps.data.PositionIcon

public class PositionIconFilter : Function2<PositionIcon?, Boolean?, PositionIcon?> {
  override fun invoke(icon: PositionIcon?, isVisible: Boolean?): PositionIcon? {
    return if (isVisible == true) icon else null
  }
}

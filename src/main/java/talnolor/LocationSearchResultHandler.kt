/*
 * Receives a fragment result Bundle from a location search and passes the chosen id and location
 * to the owner's listener.
 */
package talnolor

import android.os.Bundle

import de.talnolor.utils.getLocation

class LocationSearchResultHandler(val owner: StationOptionsFragment) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, result: Bundle) {
      // A cancelled search delivers nothing.
      if(result.getBoolean("LocationSearch.Canceled")) {
         return;
      }
      // If no id is present, 700 is used.
      val id=result.getInt("LocationSearch.ResultId",700)
      val loc=result.getLocation("LocationSearch.ResultLocation")
      // The result is dropped without notice when the owner has no listener.
      owner.locationListener?.onLocationSelected(id,loc)
   }
}

/*
 * Handles a location update: stores it on the fragment, swaps in a new adapter built with it, then
 * loads saved POIs for it.
 */
package com.siemens.sdk.flow.poi.presentation

import android.content.Context
import android.location.Location
import com.siemens.sdk.flow.poi.domain.PoiAdapter


internal class LocationHandler(private val fragment: PoiFragment) : Function1<Location?, Unit> {
  override fun invoke(location: Location?) {
    // Set the active location to the updated one
    fragment.userLocation = location
    val context: Context = fragment.requireContext()

    fragment.adapter = PoiAdapter(
      context, location, LocationFavoritesProvider(fragment), LocationFavoriteToggleHandler(fragment), LocationPoiDetailsOpener(fragment)
    )

    // A null location throws here, after userLocation and the adapter have already been replaced.
    fragment.viewModel.getSavedPois(location!!)
  }
}

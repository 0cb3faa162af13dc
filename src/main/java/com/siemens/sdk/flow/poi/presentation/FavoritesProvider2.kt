package com.siemens.sdk.flow.poi.presentation



/**
 * A simple utility class responsible for retrieve user favorites.
 */
internal class LocationFavoritesProvider(private val fragment: PoiFragment) : Function0<ArrayList<String>> {
  /**
   * Returns the view model's favorites list itself; no copy is made here.
   */
  override fun invoke(): ArrayList<String> {
    return fragment.viewModel.favorites
  }
}

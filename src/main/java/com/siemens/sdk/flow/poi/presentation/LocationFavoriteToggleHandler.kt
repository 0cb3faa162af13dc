package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi


/**
 * A component that adds or removes points of interest from the favorites list.
 */
internal class LocationFavoriteToggleHandler(private val fragment: PoiFragment) : Function1<TrmPoi, Unit> {
  /**
   * Forwards to the same fragment toggle as FavoriteToggleHandler, for adapters built on location
   * updates.
   */
  override fun invoke(poi: TrmPoi) {
    fragment.onFavoriteToggle(poi)
  }
}

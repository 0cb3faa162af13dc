package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi


/**
 * A component that adds or removes points of interest from the favorites list.
 */
internal class FavoriteToggleHandler(private val fragment: PoiFragment) : Function1<TrmPoi, Unit> {
  /**
   * Forwards the POI to the fragment, which decides whether to add or remove it.
   */
  override fun invoke(poi: TrmPoi) {
    fragment.onFavoriteToggle(poi)
  }
}

package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi


/**
 * A simple thing that opens the point of interest details.
 */
internal class PoiDetailsOpener(private val fragment: PoiFragment) : Function1<TrmPoi, Unit> {
  /**
   * Forwards the POI to the fragment, which opens its details.
   */
  override fun invoke(poi: TrmPoi) {
    fragment.openPoiDetails(poi)
  }
}

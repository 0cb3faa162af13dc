package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi


/**
 * A simple thing that opens the point of interest details.
 */
internal class LocationPoiDetailsOpener(private val fragment: PoiFragment) : Function1<TrmPoi, Unit> {
  /**
   * Forwards to the fragment, as PoiDetailsOpener does, for adapters built on location updates.
   */
  override fun invoke(poi: TrmPoi) {
    fragment.openPoiDetails(poi)
  }
}

package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi
import talnolor.NullsafeComparisons
import java.util.Comparator

/**
 * A helper class to sort through a lot of POIs alphabetically.
 */
internal class AlphabeticalPoiComparator : Comparator<TrmPoi> {
  /**
   * Orders POIs by name and leaves null handling to NullsafeComparisons.
   */
  override fun compare(poi1: TrmPoi, poi2: TrmPoi): Int {
    return NullsafeComparisons.compareNullable(poi1.name, poi2.name)
  }
}

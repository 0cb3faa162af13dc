package com.siemens.sdk.flow.poi.presentation

import com.siemens.sdk.flow.poi.data.TrmPoi
import talnolor.NullsafeComparisons
import java.util.Comparator

/**
 * A helper class to sort through a lot of POIs according to their active from date
 * in ascending order.
 */
internal class DatePoiComparator : Comparator<TrmPoi> {
  /**
   * Orders POIs by activeFrom, earliest first; NullsafeComparisons handles null dates.
   */
  override fun compare(poi1: TrmPoi, poi2: TrmPoi): Int {
    return NullsafeComparisons.compareNullable(poi1.activeFrom, poi2.activeFrom)
  }
}

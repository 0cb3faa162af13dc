/*
 * Observer whose onChanged behaviour is chosen by action. Action 0 ignores the value and opens a
 * TaxiBookingFragment set to use the current position through ScreenNavigator; any other action
 * turns the value into a ProductFilterConfig.
 */
package talnolor

import android.os.Bundle
import de.talnolor.data.ProductFilter
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class SwitchingObserver<T : Any>(private val fragment: TalnolorFragment, private val action: Int) : Observer2<T> {
    override fun onChanged(value: T) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if action 0 is paired with a fragment that is
                // not a MapScreenFragment.
                fragment as MapScreenFragment
                val bookTaxiFragment = TaxiBookingFragment()
                val arguments = bookTaxiFragment.arguments ?: Bundle()
                arguments.putBoolean("useCurrentPosition", true)
                bookTaxiFragment.arguments = arguments
                ScreenNavigator.from(fragment).navigate(bookTaxiFragment, 7)
            }

            else -> {
                val products = value as List<*>?
                fragment as StationTableRequestFragment
                // A null list leaves the current filter config unchanged.
                if (products != null) {
                    fragment.uiState.filterConfig.value = ProductFilterConfig(fragment.context, products as List<ProductFilter>)
                }
            }
        }
    }
}

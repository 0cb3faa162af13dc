package talnolor

import android.view.View
import androidx.lifecycle.Observer

/** Once the place's tariffs are there, the location tariffs button opens their list (TariffListScreen). */
class LocationTariffsObserver(private val fragment: LocationInfoFragment, private val button: View) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        button.setOnClickListener(if (value != null) fragment.TariffButtonClickListener() else null)
    }
}

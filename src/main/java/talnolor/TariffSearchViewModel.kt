package talnolor

import androidx.lifecycle.MutableLiveData

/**
 * The tariff search screen's input: its start and target, the travel date (null is now) and the
 * tariff context of the filter that opened it.
 */
class TariffSearchViewModel(var tariffContext: String? = null) {
    val origin = MutableLiveData<Location?>()
    val destination = MutableLiveData<Location?>()
    val date = MutableLiveData<DateTime?>()
}

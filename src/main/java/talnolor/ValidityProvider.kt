package talnolor

import androidx.lifecycle.LiveData

/**
 * A form whose input can be valid or not.
 */
interface ValidityProvider {
    fun getValidity(): LiveData<Boolean>
}

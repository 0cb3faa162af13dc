/*
 * With id 0, stores a new string in the live data only when it differs from the current value;
 * with any other id, reads an EntryList item by index.
 */
package talnolor

import androidx.lifecycle.MutableLiveData

class EntryGetFunction(val id: Int, val state: Any) : Function1<Any?, Any?> {

    override fun invoke(         u: Any?): Any? {

        return when (id) {
            0 -> (state as MutableLiveData<String?>).let { if (  (u as String?) != it.value) it.value =  u as String?
            }
            else -> (state as EntryList).get( u as Int)
        }
    }


}

package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * A flow observed as LiveData (androidx's asLiveData) under the names the screens call it.
 */
object FlowLiveData {
    @JvmStatic
    fun <T> asLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData()

    /**
     * The form with a timeout and a mask of the arguments left at their defaults: bit 2 keeps the
     * default timeout.
     */
    @JvmStatic
    fun <T> asLiveData(flow: Flow<T>, timeoutInMs: Long, defaults: Int): LiveData<T> =
        if (defaults and 2 != 0) flow.asLiveData() else flow.asLiveData(timeoutInMs = timeoutInMs)

    @JvmStatic
    fun <T> create(flow: Flow<T>, timeoutInMs: Long, defaults: Int): LiveData<T> =
        asLiveData(flow, timeoutInMs, defaults)
}

typealias FlowLiveDataConverter = FlowLiveData

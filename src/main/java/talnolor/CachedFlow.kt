package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow while the live value is observed, and for [timeoutInMilliseconds] after its
 * last observer left; the value stays for the next observer.
 */
fun <T> Flow<T>.toLiveData(timeoutInMilliseconds: Long = 5000L): LiveData<T> =
    asLiveData(timeoutInMs = timeoutInMilliseconds)

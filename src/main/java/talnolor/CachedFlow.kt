package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow

/** A flow read as a live value: its latest value, collected while observed. */
typealias CachedFlow<T> = LiveData<T>

/**
 * Collects the flow while the live value is observed, and for [timeoutInMilliseconds] after its
 * last observer left; the value stays for the next observer.
 */
fun <T> Flow<T>.toLiveData(timeoutInMilliseconds: Long = 5000L): CachedFlow<T> =
    asLiveData(timeoutInMs = timeoutInMilliseconds)

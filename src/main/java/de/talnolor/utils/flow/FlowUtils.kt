package de.talnolor.utils.flow

import android.content.SharedPreferences
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal fun <T> SharedPreferences.sharedPreferencesFlow(preferenceKey: String, readPreference: SharedPreferences.() -> T): Flow<T> = flow {
    // Holds the coroutine parked in the loop; null while a value is being read or emitted.
    var continuation: CancellableContinuation<SharedPreferences>? = null
    val sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == preferenceKey) {
            // Cleared before resuming so a second change event cannot resume the same continuation
            // twice.
            val waiting = continuation
            continuation = null
            waiting?.resume(sharedPreferences)
        }
    }
    // Registered before the first read so a change made right after it still wakes the loop.
    try {
        registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
        emit(readPreference(this@sharedPreferencesFlow))
        while (true) {
            // waits for the next change of the observed key
            val changedPreferences = suspendCancellableCoroutine<SharedPreferences> { continuation = it }
            // Reads after a change run off the caller's thread; only the first read runs in the
            // collector's context.
            emit(withContext(Dispatchers.Default) { readPreference(changedPreferences) })
        }
    } finally {
        unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }
}

package de.talnolor.utils.flow

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun <T> SharedPreferences.sharedPreferencesFlow(preferenceKey: String, readPreference: SharedPreferences.() -> T): Flow<T> = flow {
    // Holds the latest change of the observed key until the loop takes it, also one made while a
    // value is being read or emitted.
    val changes = Channel<SharedPreferences>(Channel.CONFLATED)
    val sharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        if (key == preferenceKey) {
            changes.trySend(sharedPreferences)
        }
    }
    // Registered before the first read so a change made right after it still wakes the loop.
    try {
        registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
        emit(readPreference(this@sharedPreferencesFlow))
        while (true) {
            // waits for the next change of the observed key
            val changedPreferences = changes.receive()
            // Reads after a change run off the caller's thread; only the first read runs in the
            // collector's context.
            emit(withContext(Dispatchers.Default) { readPreference(changedPreferences) })
        }
    } finally {
        unregisterOnSharedPreferenceChangeListener(sharedPreferenceChangeListener)
    }
}

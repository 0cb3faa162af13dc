package talnolor

import android.content.Context
import android.os.Bundle

/**
 * A value (a screen, a messaging token...) that the app looks up by its key and builds for the
 * given context and arguments.
 */
interface KeyedValueProvider<T> {
    val key: String

    suspend fun getValue(context: Context, data: Bundle?): T
}

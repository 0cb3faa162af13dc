package talnolor

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The server's last server info answer, which the app's configuration readers read. */
object ServerInfoCache {
    @JvmStatic
    var cached: ServerInfoResult?
        get() = flow.value
        set(value) {
            flow.value = value
        }

    @JvmField
    val flow = MutableStateFlow<ServerInfoResult?>(null)

    fun store(context: Context, result: ServerInfoResult) {
        cached = result
    }
}

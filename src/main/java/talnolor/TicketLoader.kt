package talnolor

import android.content.Context
import de.talnolor.app.NetworkStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Loads the item on the calling thread and throws if loading failed.
 */
fun loadBlocking(context: BaseActivity, item: Loadable): Loadable {
    // Blocks the calling thread until loading ends. getOrThrow rethrows any failure, including the
    // offline RequestException.
    return runBlocking { load(item, context) }.getOrThrow()
}

/**
 * Loads the item on the IO dispatcher. Fails right away while the device is offline.
 */
suspend fun load(item: Loadable, context: Context, value: Int?, flag: Boolean): Result<Loadable> {
    // Checked before switching to IO, so no request starts while offline.
    if (NetworkStatus.getInstance().isOffline()) {
        return Result.failure(RequestException(RequestError.Type.DEVICE_OFFLINE, null))
    }
    return withContext(Dispatchers.IO) {
        requestData(context, item, value, flag)
    }
}

suspend fun load(item: Loadable, context: Context, flag: Boolean = false): Result<Loadable> {
    return load(item, context, null, flag)
}

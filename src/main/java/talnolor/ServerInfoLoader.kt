package talnolor

import android.content.Context

/** Loads the server info the start asks for, within the request helper's time limit. */
object ServerInfoLoader {
    suspend fun load(context: Context, request: ServerInfoRequest): Result<Unit> =
        SafeRequestHelper.requestWithTimeout(context, request.params)
}

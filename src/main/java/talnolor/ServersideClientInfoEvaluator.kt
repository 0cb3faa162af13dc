/*
 * Suspending wrapper that passes its Context to ClientInfoUtils along with VersionState.DENIED.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.ClientInfoUtils

class ServersideClientInfoEvaluator(private val context: Context) {
    suspend fun evaluate() {
        ClientInfoUtils.evaluateServersideClientInfo(context, ServersideClientInfo.VersionState.DENIED)
    }
}

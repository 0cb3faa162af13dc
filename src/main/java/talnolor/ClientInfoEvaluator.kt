/*
 * Hands the owning screen's activity to the serverside client-info evaluation, with the version
 * state fixed to DENIED.
 */
package talnolor

import de.talnolor.utils.ClientInfoUtils

class ClientInfoEvaluator(private val fragment: KidsAppOverviewScreen) {
    suspend fun evaluate() {
        ClientInfoUtils.evaluateServersideClientInfo(
            fragment.requireActivity(),
            ServersideClientInfo.VersionState.DENIED
        )
    }
}

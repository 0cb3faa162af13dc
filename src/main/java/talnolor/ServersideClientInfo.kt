/*
 * Serializable server reply that pairs a VersionState (OK, ANNOTATED or DENIED) with an optional
 * message and url.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.app.ServersideClientInfo")
data class ServersideClientInfo(val versionState: VersionState, val message: String?, val url: String?) {
    @SerialName("de.talnolor.data.app.ServersideClientInfo.VersionState")
    enum class VersionState {
        OK, ANNOTATED, DENIED
    }
}

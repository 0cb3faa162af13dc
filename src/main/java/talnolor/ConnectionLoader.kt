/*
 * Rebuilds a connection from its reconstruction context. A reconstruction request is sent through
 * a newly built client, and the first reconstructed connection is mapped together with the
 * result's common data. Any failure along the way throws instead of returning.
 */
package talnolor

import android.content.Context

/** Loads a stored connection again from the server, by the reconstruction context of its request. */
object ConnectionLoader {

    /** The connection of a reconstruction key (a notification's connection). */
    suspend fun load(context: Context, reconstructionKey: String): Connection =
        load(context, ConnectionRequest2.fromReconstructionContext(reconstructionKey))

    suspend fun load(context: Context, request: ConnectionRequest2): Connection {
        // A request without a reconstruction context cannot be rebuilt, so the call fails before
        // any network use.
        val ctx = request.reconCtx ?: throw IllegalArgumentException("request without reconstruction context")
        // A new client is built on each call from ApiClientFactory's configuration and HTTP
        // client.
        val client = BaseTalnolorClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())
        val frame = client.requestSingle(
            ReconstructionRequest(outReconL = listOf(ReconLeg(context = ctx))),
            ServiceMethod.RECONSTRUCTION
        )
        // The status is compared by identity with StatusCode.OK; any other status throws with the
        // server's error text.
        if (frame.err !== StatusCode.OK) throw HciException("reconstruction failed: ${frame.errTxt}")
        val result = frame.res as? ServiceResultReconstruction ?: throw HciException("no reconstruction result")
        // Only the first reconstructed connection is returned; an empty list throws.
        val con = result.outConL.firstOrNull() ?: throw HciException("no connection reconstructed")
        return toConnection(con, result.common ?: throw HciException("reconstruction without common data"))
    }
}

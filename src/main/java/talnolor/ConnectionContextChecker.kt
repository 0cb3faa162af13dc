package talnolor

import io.ktor.client.HttpClient

/**
 * Requests a BAIM reconstruction of a context and reports the first flag of the result,
 * or false if there is none.
 */
public class ConnectionContextChecker(confg: ClientConfiguration, client: HttpClient) :
    BaseTalnolorClient(confg, client) {
    public suspend fun checkContext(context: String): Boolean {
        // Returns false when the response is not a ReconstructionContext.
        val rs: ReconstructionContext =
            requestSingle(
                request = ContextReconstructionRequest().apply {
                    mode = ReconstructionMode.TO_BAIM
                    // Exactly one context is sent, so only the first flag is read.
                    ctxL = listOf(context)
                },
                type = GeoFeatureRequestType.RECONSTRUCTION_CONTEXT_CONVERTER
            ).res as? ReconstructionContext ?: return false
        // A null or empty flag list also yields false.
        return rs.baimFlags?.getOrNull(0) ?: false
    }
}

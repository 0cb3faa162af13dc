package talnolor

import android.content.Context

/**
 * The connection a live navigation map shows: the reconstruction context of its request and the
 * checksum of the navigated connection (the map screen's two arguments).
 */
data class LiveNavigationConnection(
    val reconstructionContext: String,
    val checksum: String
)

/** The connection of a reconstruction context, loaded again from the server. */
suspend fun getConnectionFromReconstructionContext(context: Context, reconstructionContext: String): Connection =
    ConnectionLoader.load(context, reconstructionContext)

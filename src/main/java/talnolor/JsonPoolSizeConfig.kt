/*
 * Reads a pool size from a system property, falling back to 2097152.
 */
package talnolor

object JsonPoolSizeConfig {
    val poolSize: Int = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: (2 shl 20)
}

/*
 * Exposes a DataSource as response content whose length is the stored duration and whose media
 * kind comes from an optional pattern, null when missing or rejected by MediaKind.parse.
 */
package talnolor

class PatternBackedSource(
    private val pattern: String?,
    private val duration: Long,
    private val source: DataSource
) : ResponseContent() {

    override fun mediaType(): MediaKind? {
        return pattern?.let { rawPattern ->
            try {
                MediaKind.parse(rawPattern)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    override fun length(): Long = duration

    override fun byteSource(): ReadableSource = source
}

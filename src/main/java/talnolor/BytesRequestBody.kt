package talnolor

/** A [RequestBody] that wraps a simple byte-array as request body. */
internal class BytesRequestBody(
    val bytes: ByteArray,
    val contentType: ContentType?,
) : RequestBody.ByteArrayBody() {
    override fun contentType(): ContentType? {
        return contentType
    }

    /**
     * The length always equals the wrapped array's size, so it is never null for this body.
     */
    override fun contentLength(): Long? {
        return bytes.size.toLong()
    }

    override fun bytes(): ByteArray {
        // The array is returned as is, so changes to it after construction show up in the request.
        return bytes
    }
}

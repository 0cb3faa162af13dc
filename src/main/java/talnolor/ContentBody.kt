/*
 * Pairs a media type with content, and c() writes that content through sink.H.
 */
package talnolor

class ContentBody(val mediaType: oe8, val content: fh0) : jma() {
    override fun a(): Long = content.b().toLong()

    override fun b(): oe8 = mediaType

    override fun c(sink: lb0) {
        sink.H(content)
    }
}

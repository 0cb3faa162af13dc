/*
 * Encodes one byte at a time into a shared builder: a space becomes plus or %20, unreserved bytes
 * pass through, extra bytes pass only when keepUnreserved is false, and all other bytes are
 * escaped.
 */
package talnolor

class UrlEncodeAction(private val spaceAsPlus: Boolean, private val builder: StringBuilder, private val keepUnreserved: Boolean) : (Byte) -> Unit {
    override fun invoke(byte: Byte) {
        if (byte == ' '.toByte()) {
            if (spaceAsPlus) {
                builder.append('+')
            } else {
                builder.append("%20")
            }
        } else if (byte in UrlCharacters.unreserved || !keepUnreserved && byte in UrlCharacters.extra) {
            builder.append(byte.toChar())
        } else {
            builder.append(UrlCharacters.encode(byte))
        }
    }
}

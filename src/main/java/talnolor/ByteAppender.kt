/*
 * Callback that appends each byte, formatted by ByteFormatter, to the shared builder.
 */
package talnolor

class ByteAppender(val builder: StringBuilder) : Function1<Byte, Unit> {

    override operator fun invoke(b: Byte) {
        builder.append(ByteFormatter.format(b))
    }

}

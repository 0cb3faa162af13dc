/*
 * Returns a fresh Offset rebuilt from the packed value in the holder's offset state.
 */
package talnolor

internal class TimestampCopier(private val state: OffsetHolder) : Function0<Offset> {
    override fun invoke(): Offset {
        val packedValue = (state.offsetState.value as Offset).packedValue
        return Offset(packedValue)
    }
}

/*
 * Each call stores a cursor handle, anchored in the middle, at the provider's position read at
 * that moment.
 */
package talnolor

class CursorStyleBlock(private val cursorProvider: PositionProvider) :
    (PropertyReceiver) -> Unit {
    override fun invoke(builder: PropertyReceiver): Unit = builder.run {
        set(HandleInfoKey, HandleInfo(HandleType.Cursor,cursorProvider.position(), HandleAnchor.Middle, true))
    }
}

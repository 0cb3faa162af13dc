/*
 * Disposes the holder only when it still reports itself active.
 */
package talnolor

object DisposeIfActiveLambda : Function1<FlagHolder2, Unit> {
    override fun invoke(holder: FlagHolder2) {
        if (holder.isActive()) {
            holder.dispose()
        }
    }
}

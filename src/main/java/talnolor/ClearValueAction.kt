/*
 * Action that drops the holder's cached value by setting it to null.
 */
package talnolor

class ClearValueAction(val holder: CachedFlow<Any>): () -> Unit {
    override fun invoke() {
        holder.cachedValue = null
    }
}

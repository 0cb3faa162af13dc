/*
 * Each incoming scope is wrapped with the factory in a new holder and stored in the state's
 * delegate.
 */
package talnolor

class ContentStateUpdater(
    private val state: LazyPaddingValues,
    private val factory: ContentFactory
) : (ContentScope) -> Unit {
    override fun invoke(scrollState: ContentScope) {
        val holder = ContentHolder(factory, scrollState)
        state.delegate.setValue(holder)
    }
}

/*
 * Kind chooses the mapping. Kind 0 forwards an ItemAction to a callback and returns Unit. Any
 * other kind turns history results into search items.
 */
package talnolor

class ListItemMapper(private val kind: Int, private val adapter: Any) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (adapter as (ItemAction) -> Unit).invoke(value as ItemAction)
                return Unit
            }
            else -> {
                val locations = value as LimitedResultList<HistoryLocation>
                return locations.map {
                    val viewModel = adapter as HistorySearchViewModel
                    // Each item copies the view model's current query.
                    LocationSearchItem(viewModel.getApplication(), it.location, false, viewModel.locationProvider).apply { query = viewModel.query }
                }
            }
        }
    }
}

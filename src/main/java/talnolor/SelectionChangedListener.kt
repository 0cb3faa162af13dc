package talnolor

/** Told the new selection of a selection view, e.g. the products a product filter now selects. */
fun interface SelectionChangedListener<T> {
    fun onSelectionChanged(selectionItem: T)
}

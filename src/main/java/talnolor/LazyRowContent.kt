/*
 * Hands the row the data count with key and item builders, and, only when a see-all callback
 * exists, a see-all builder as well.
 */
package talnolor

class LazyRowContent(private val data: List<Any?>, private val onSeeAll: Function0<Unit>?) : Function1<z97, Unit> {
    override fun invoke(LazyRow: z97) {
        val size = data.size
        val kk = LazyRowItemKey(0, data)
        val ck = LazyRowItemContent(data)
        LazyRow.a(size, kk, f01(-1091073711, ck, true))
        onSeeAll?.let {
            val see_all = SeeAllItemContent(it)
            LazyRow.b(null, null, f01(41465239, see_all, true))
        }
    }
}

package talnolor

import kotlin.jvm.internal.Lambda

// Renders the item at the given index unless the composer can skip it.
class ItemContentLambda(val itemProvider: LazyItemProvider, val index: Int, val key: Any?) : Lambda<Any?>(2), Func2<Any?, Any?, Any?> {
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips only when the low flag bits equal 2 and the composer allows skipping.
        if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            itemProvider.itemContent(index, key, composer, 0)
        }
        return UnitValue.INSTANCE
    }
}

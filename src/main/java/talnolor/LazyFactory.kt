package talnolor

import java.util.ArrayList
import java.util.function.Supplier

open class LazyFactory : Supplier<Any?> {
    override fun get(): Any? = (ContextStore.holder.get() as ContextEntry).resolve()

    companion object {
        /** The Kotlin runtime's lazy of the given mode (synchronized, safe publication or none). */
        @JvmStatic
        fun create(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> = lazy(mode, initializer)

        @JvmStatic
        fun <T> create(initializer: () -> T): SafeLazy<T> = SafeLazy(initializer)

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        /** The form SpfUtils registers its initializer in: a synchronized lazy of it, as [createLazy]. */
        @JvmStatic
        fun <T> register(initializer: () -> T): Lazy<T> = createLazy(initializer)

        @JvmStatic
        fun extractValues(iterable: Iterable<*>): ArrayList<Any?> {
            val extractedValues = CollectionUtils2.sortedWith(iterable, ExtractorAll()) as Iterable<*>
            // The capacity uses the size when the input is a Collection, otherwise 10.
            val result = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(extractedValues, 10))
            for (item in extractedValues) {
                val value = (item as IndexedValue<*>).value
                result.add(value)
            }
            return result
        }
    }
}

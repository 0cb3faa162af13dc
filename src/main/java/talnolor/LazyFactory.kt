package talnolor

import java.util.ArrayList

open class LazyFactory : ValueProvider {
    override fun get(): Any? = (ContextStore.holder.get() as ContextEntry).resolve()

    companion object {
        @JvmStatic
        fun create(mode: LazyMode, initializer: Callback): Lazy<Any?> {
            return when (mode.ordinal) {
                0 -> SynchronizedLazy<Any?>(initializer)
                1 -> {
                    val lazy = PublicationLazy<Any?>(0)
                    lazy.initializer = initializer
                    lazy.currentValue = UninitializedValue.INSTANCE
                    lazy
                }
                2 -> {
                    val lazy = UnsafeLazy<Any?>()
                    lazy.initializer = initializer
                    lazy.currentValue = UninitializedValue.INSTANCE
                    lazy
                }
                else -> throw NoBranchMatchedException()
            }
        }

        @JvmStatic
        fun <T> create(initializer: () -> T): SafeLazy<T> = SafeLazy(initializer)

        @JvmStatic
        fun createLazy(initializer: Callback): SynchronizedLazy<Any?> {
            return SynchronizedLazy(initializer)
        }

        @JvmStatic
        fun extractValues(iterable: Iterable<*>): ArrayList<Any?> {
            val extractedValues = CollectionUtils2.sortedWith(iterable, ExtractorAll()) as Iterable<*>
            // The capacity uses the size when the input is a Collection, otherwise 10.
            val result = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(extractedValues, 10))
            for (item in extractedValues) {
                val value = (item as SortableEntry).value
                result.add(value)
            }
            return result
        }
    }
}

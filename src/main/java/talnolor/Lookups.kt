package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class Lookups : ValueSupplier<String?> {

    override fun supply(): String? {
        // Throws if the current value is null or is not a StringSource.
        return (StateHolder.current.get() as StringSource).getString()
    }

    companion object {
        @JvmField
        var tag: String? = null

        @JvmField
        var instance: Lookups? = null

        @JvmStatic
        fun createDelegate(thisRef: Any?, backingProperty: MutablePropertyReference0Impl, vararg extensions: String): HciExtensionDelegate<Object> {
            // Owner-bound form: thisRef is passed on together with the shared tag.
            return HciExtensionDelegate(backingProperty, thisRef, tag, extensions, DefaultDelegateFactory(1))
        }

        @JvmStatic
        fun createDelegateNoOwner(backingProperty: MutablePropertyReference0Impl, vararg extensions: String): HciExtensionDelegate<Object> {
            // Same as createDelegate, but no owner is passed.
            return HciExtensionDelegate(backingProperty, null, tag, extensions, DefaultDelegateFactory(1))
        }

        @JvmStatic
        fun registerProperty(backingProperty: MutablePropertyReference0Impl, vararg extensions: String) {
            // The delegate is not kept. Only the work its constructor does matters here.
            HciExtensionDelegate(backingProperty, null, tag, extensions, SemanticsSetter(0))
        }

        @JvmStatic
        fun requireArgument(message: String) {
            // Always throws and never returns normally.
            throw IllegalArgumentException(message)
        }
    }
}

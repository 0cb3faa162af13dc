package talnolor

import android.os.Bundle

class FragmentRequestLoader : ValueProvider {

    /**
     * Each call builds a new value from whatever the holder's current service is at that moment,
     * so a later swap of the service is seen here.
     */
    override fun provide(): Any = ServiceHolder.current.get().create()

    companion object {
        @JvmStatic
        fun newEmptyState(): LoaderState {
            return LoaderState(null)
        }

        /**
         * Resolves the screen entry for [URL] and, if there is one, hands it to [navigation].
         */
        @JvmStatic
        suspend fun loadAndDispatch(
            host: androidx.fragment.app.g,
            navigation: ViewNavigation,
            URL: String,
            bundle: Bundle?
        ) {
            val entry = ScreenResolver.resolve(host, URL, bundle)
            // A URL that resolves to no entry is dropped without navigating or signalling the
            // caller.
            if (entry != null) {
                navigation.navigate(entry, 7)
            }
        }
    }
}

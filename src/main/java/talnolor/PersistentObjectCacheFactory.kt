/*
 * Creates the cache view model for one activity, stored in a key-value DAO scoped by the
 * activity's class name. The saved-state registry tells a restore apart from a fresh start: if no
 * restored flag is found, the stored data is cleared.
 */
package talnolor

import androidx.fragment.app.FragmentActivity

class PersistentObjectCacheFactory(private val activity: FragmentActivity) :
    ViewModelProviderFactory {
    override fun <T : CloseableViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        if (modelClass != PersistentCacheViewModel::class.java) {
            throw IllegalArgumentException("This Factory must not be used for other ViewModels")
        }

        val scope = sharedScope
        // Every instance of the same activity class uses the same storage key.
        val source = activity::class.java.name
        val db = KeyValueDatabaseProvider.getDB(activity.applicationContext).dao()
        val storage = ScopedDao(source, db)

        val repository = SearchDataRepository(scope, storage)

        // A missing bundle or flag counts as false, meaning a fresh start.
        val restored = activity.savedStateRegistry.consumeRestoredStateForKey(
            "de.talnolor.state.PersistentObjectCache"
        )?.getBoolean("restored") ?: false
        activity.savedStateRegistry.registerSavedStateProvider(
            "de.talnolor.state.PersistentObjectCache",
            RestoredStateProvider()
        )

        if (!restored) {
            // The clear runs asynchronously, so the model may be returned before it finishes.
            scope.launch { repository.clear() }
        }

        @Suppress("UNCHECKED_CAST")
        return PersistentCacheViewModel(repository) as T
    }
}

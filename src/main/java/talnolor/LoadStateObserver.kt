/*
 * Called with each StateValue, it records the loading flag in the shared LoadStateHolder and
 * ignores repeats of the same flag. On a change it starts or stops the loader UI. When loading
 * begins and a pending newList exists, it launches a LoadRunner in scope. When loading ends, it
 * sends null to the content update callback.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadStateObserver(
        private val loadStateHolder: LoadStateHolder,
        private val coroutineLoadEnabled: Boolean,
        private val isOrigSecChained: Boolean,
        private val loader: Loader,
        private val loadController: LoadController,
        private val loadOptions: LoadOptions,
        private val scrollContentCallback: ScrollCallback,
        private val contentUpdateCallback: ContentUpdateCallback,
        private val scope: CoroutineScope,
        private val dispatcher: RequestDispatcher
) : (StateValue) -> Unit {

    override fun invoke(state: StateValue) {
        with(loadStateHolder) {
            // only react if the loading state changed
            if (isLoading == state.isLoading) {
                return
            } else {
                // The flag is stored before anything else so that a repeat of the same state
                // returns early.
                isLoading = state.isLoading
            }

            // Loader UI starts only if coroutine loading is enabled and the section is not
            // chained; otherwise stopLoading runs even when a load begins.
            if (isLoading && coroutineLoadEnabled && !isOrigSecChained) {
                LoaderUtils.startLoading(loader, this@with, loadController, loadOptions, scrollContentCallback)
            } else {
                LoaderUtils.stopLoading(this@with)
            }

            // After the early return, this branch runs only on a change from not loading to
            // loading, and a null newList launches no runner.
            if (state.isLoading) {
                val newList = newList
                if (newList != null) {
                    scope.launch(block = LoadRunner(this@LoadStateObserver.dispatcher,
                                    loadController, this@with, newList,
                                    scrollContentCallback))
                }
            }

            // Runs only on a change from loading to not loading.
            if (!state.isLoading) {
                contentUpdateCallback.update(null)
            }
        }
    }
}

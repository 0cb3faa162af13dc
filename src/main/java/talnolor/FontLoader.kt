/*
 * Loads the first usable font from a list and publishes it as observable state. loadFonts goes
 * through items in order and tries only those whose loading strategy equals 2. Each one is fetched
 * through the async cache, which falls back to loadFont. The first non-null font is resolved with
 * the config's synthesis, weight and style and stored in the state. Whether or not loading
 * succeeds, the finally block clears loading and passes the current value and the coroutine's
 * active flag to onResult.
 */
package talnolor

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

internal class FontLoader(
    private val items: List<FontListState>,
    defValue: Any,
    private val config: TypefaceConfig,
    private val fontResolver: AsyncTypefaceCache,
    private val onResult: (FontLoadResult.Completed) -> Unit,
    private val fontContext: FontLoadContext
) : ValueState<Any> {

    /**
     * Reading value goes through the structural state, so readers see updates made by loadFonts.
     */
    override val value get() = _value.value

    private val _value = createStructuralState(defValue)

    /**
     * Stays true until loadFonts finishes, whether it succeeds, fails or is cancelled.
     */
    var loading = true
        private set

    suspend fun loadFonts() {
        var resolvedFont: FontListState? = null
        var font: Any? = null
        try {
            for (item in items) {
                // Items with any other strategy are skipped and never loaded here.
                if (LoadingStrategy.areEqual(item.loadingStrategy(), 2)) {
                    font = fontResolver.loadTypeface(item, fontContext) {
                        loadFont(item)
                    }
                    if (font != null) {
                        resolvedFont = item
                        break
                    }
                    // Give other coroutines a chance before trying the next font
                    yield()
                }
            }
            // If no item yields a font, the default value stays in place.
            resolvedFont?.let {
                _value.value = TypefaceResolver.resolveTypeface(config.synthesis, font, resolvedFont, config.weight, config.style)
            }
        } finally {
            // The active flag is read before reporting, so a cancelled load is reported as
            // inactive.
            val active = coroutineContext.isActive
            loading = false
            onResult(FontLoadResult.Completed(_value.value, active))
        }
    }

    suspend fun loadFont(item: FontListState): Any? {
        return try {
            // Each font attempt gets at most 15000 ms.
            withTimeout(15000) {
                TypefaceResolver.tryLoadFontUnlessFileNotFound(item)
            }
        } catch (e: CancellationException) {
            // A timeout cancels only this block, so the coroutine is still active and the item
            // becomes null. Any other cancellation is rethrown.
            if (coroutineContext.isActive) {
                null
            } else {
                throw e
            }
        } catch (e: Exception) {
            // Other errors go to the context's exception handler, if it has one, and loading moves
            // on to the next item.
            coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, IllegalStateException("Unable to load font $item", e))
            return null
        }
    }
}

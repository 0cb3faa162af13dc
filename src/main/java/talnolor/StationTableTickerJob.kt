package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Refreshes the station board entries of [adapter] at every full minute while [lifecycle] is at least started.
 */
fun startTicking(
    lifecycle: Lifecycle,
    adapter: StationTableAdapter
) = lifecycle.coroutineScope.launch {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Waits until the next full minute before the first refresh. At 45,000 ms past the minute,
        // the first delay is 60,000 − 45,000 = 15,000 ms.
        val jobHolder = launch(Dispatchers.Default, block = {
            delay(60_000 - (DateTimeUtils.getCurrentTimeMillis() % 60_000))
            while (true) {
                // Entries are rebound and the adapter is notified on the main thread, because this
                // loop otherwise runs on the default dispatcher.
                withContext(Dispatchers.Main) {
                    // The entry rows show their times relative to now, so each is bound again.
                    for (i in 0 until adapter.itemCount) {
                        if (adapter.getEntry(i) is StationTableKeyedItem) {
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
                delay(60_000 - (DateTimeUtils.getCurrentTimeMillis() % 60_000))
            }
        })

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    jobHolder.cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}

/** The ticker as the block the board list launches in its lifecycle's scope: [startTicking]. */
class StationTableTickerJob(
    private val lifecycle: Lifecycle,
    private val adapter: StationTableAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        startTicking(lifecycle, adapter).join()
    }
}

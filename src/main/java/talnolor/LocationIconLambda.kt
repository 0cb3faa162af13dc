/*
 * Serves two callbacks chosen by kind: kind 0 copies a received item into the adapter's start and
 * destination entries, and any other kind resolves a drawable for a location candidate. The
 * payload's type depends on kind, an adapter for 0 and a context otherwise, so a mismatch fails
 * the cast at call time.
 */
package talnolor

import android.content.Context
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.utils.LocationResourceProvider

class LocationIconLambda(
    private val kind: Int,
    private val payload: Any
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val item = input as ChildMessageItem
                val adapter = this.payload as EntryListAdapter
                val previousStart = adapter.startEntry
                // A null entry is skipped; the same item goes to both entries, and each set entry
                // is refreshed separately, so two set entries cause two refresh calls.
                if (previousStart != null) {
                    previousStart.item = item
                    adapter.refresh(previousStart)
                }
                val previousDestination = adapter.destinationEntry
                if (previousDestination != null) {
                    previousDestination.item = item
                    adapter.refresh(previousDestination)
                }
                return Unit
            }
            else -> {
                val location = (input as SmartLocationCandidateImpl).location
                val context = this.payload as Context
                // Falls back to the haf_emoji_curr_pos drawable both when the provider yields no
                // drawable and, below, when the candidate has no location.
                return if (location != null) {
                    LocationResourceProvider(context, location).getDrawable()
                        ?: ContextCompatHelper.DrawableLoader.getDrawable(
                            context,
                            de.talnolor.common.R.drawable.haf_emoji_curr_pos
                        )
                } else {
                    ContextCompatHelper.DrawableLoader.getDrawable(
                        context,
                        de.talnolor.common.R.drawable.haf_emoji_curr_pos
                    )
                }
            }
        }
    }
}

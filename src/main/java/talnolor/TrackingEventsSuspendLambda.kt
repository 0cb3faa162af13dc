/*
 * Loads all stored tracking events from the tracking database, turns each one into an HTML text
 * node, and sets those nodes as the children of the given tree node. The database read and the
 * formatting run in whatever context invokes this lambda, and only setChildren is moved to the
 * main dispatcher.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.utils.TalnolorTextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

internal class TrackingEventsSuspendLambda(
	private val page: TrackingDebugFragment,
	private val eventsNode: AbstractTreeAdapter.TreeNode
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val context = page.requireContext()
		val db = TrackingDatabase.getInstance(context)
		val iterable = db.trackingEventDao().getAll()

		// Each timestamp is converted to local time in the system default zone and then formatted
		// with EventTimestampFormat before it goes into the string.
		val nodes = iterable.map { element ->
			val timestamp = element.timestamp
				.toLocalDateTime(TimeZone.currentSystemDefault())
				.format(LocalDateTime.Format(EventTimestampFormat()))
			// Events with no parameters use the shorter string resource; otherwise the parameter
			// text becomes a third format argument.
			val text = if (element.parameter.isEmpty()) {
				page.getString(R.string.haf_debug_tracking_event, timestamp, element.trackingKey)
			} else {
				page.getString(
					R.string.haf_debug_tracking_event_with_params,
					timestamp,
					element.trackingKey,
					element.parameter
				)
			}
			TextWrapper(TalnolorTextUtils.fromHtmlNotNull(text))
		}

		withContext(Dispatchers.Main) {
			eventsNode.setChildren(ArrayList<AbstractTreeAdapter.TreeNode>(nodes))
		}
	}
}

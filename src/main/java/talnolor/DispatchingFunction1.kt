package talnolor

import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.Event

/**
 * A function that takes a single argument of type Any? and returns a result of type Any?.
 *
 * The function performs a computation based on the provided kind and input object.
 * - If kind is 0, it returns an [Event] with the payload if the item is not null and the snackbar
 *   for deleted history items is enabled, otherwise null.
 * - For any other kind, it removes the items listed per section title in the input map from the
 *   sections held by the payload state.
 *
 * @param kind An integer representing the kind of operation to perform (0 for snackbar, any other value for state update).
 * @param payload The payload used for the operation.
 */
class DispatchingFunction1(
    private val kind: Int,
    private val payload: Any?
) : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        // With kind 0, item is read as a HistoryItem and payload as a HistoryDeleteResult;
        // otherwise item is a map of section title to entries and payload is the sections state.
        return if (kind == 0) {
            // Check if the item is not null and the show snackbar feature is enabled
            if ((item as HistoryItem?) != null &&
                AppSettings.features.isEnabled("HISTORY_DELETE_SHOW_SNACKBAR", true)
            ) {
                // If conditions are met, wrap the HistoryDeleteResult in an event to trigger a snackbar notification
                Event(payload as HistoryDeleteResult)
            } else {
                null
            }
        } else {
            // Get the items to remove per section title and the sections state
            val sectionItems = item as Map<String?, List<HistoryEntry>>?
            val sectionsState = payload as DerivedState<List<Section>?>
            // A null state counts as empty, and the state is then set to an empty list.
            val sections: List<Section> = sectionsState.value ?: emptyList()

            // Create a new list to store updated sections
            sectionsState.setValue(sections.map { oldSection: Section ->
                // Update each section by removing items listed for its title
                Section(
                    oldSection.mode,
                    oldSection.title,
                    oldSection.items.filter { item: HistoryEntry ->
                        !(sectionItems!!.isNotEmpty() && sectionItems.any { sectionEntry ->
                            sectionEntry.key == oldSection.title && sectionEntry.value.contains(item)
                        })
                    }
                )
            })
            // This branch always returns Unit; only kind 0 can yield an Event.
            Unit
        }
    }
}

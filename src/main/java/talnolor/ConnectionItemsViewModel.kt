package talnolor

import androidx.lifecycle.ViewModel
import talnolor.ConSectionType as SectionType
import talnolor.JourneySection as DetailedSection

class ConnectionItemsViewModel : ViewModel() {

    /** The recyclerview items */
    val items = ObservableField<List<NavigationCard>>(emptyList())

    /** Exposes [items] to observers */
    val itemsRef: ObservableField<List<NavigationCard>> = items

    /** The navigation progress */
    val navigationProgress = ObservableField(NavigationProgress(false, 0, 0))

    /**
     * Rebuild the [items] from a [connection].
     */
    fun buildItems(connection: Connection) {
        val list = ArrayList<NavigationCard>()
        list.add(ConnectionSummaryCard(connection, navigationProgress))
        val sections = connection.sections
        val size = sections.size
        // Section indices are passed to the cards, so positions must match connection.sections.
        for (i in 0 until size) {
            val section = sections[i]
            if (section is DetailedSection) {
                list.add(DetailedSectionCard(connection, i, navigationProgress))
            } else if ((section.type != SectionType.CHECKIN || i >= sections.size - 1 || sections[i + 1].isRelevant())
                    && (section.type != SectionType.CHECKOUT || i <= 0 || sections[i - 1].isRelevant())) {
                // check-in and check-out sections are only shown next to a relevant section
                list.add(SectionCard(connection, i, navigationProgress))
            }
        }
        // The whole list is replaced at once, so observers are notified once per rebuild.
        items.value = list
    }
}

/** A section a check-in or check-out section is shown next to: one that is not hidden. */
private fun ConSection.isRelevant(): Boolean = !isHidden

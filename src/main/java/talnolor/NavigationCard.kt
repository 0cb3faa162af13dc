package talnolor

/**
 * A page of the live navigation's card pager: ConnectionItemsViewModel builds them from the
 * navigated connection, CardNavigationMapContent shows each in its card fragment.
 * [index] is the connection's section the card shows (-1: the whole connection); the card is the
 * current one while the navigation's section lies in [sectionIndex]..[listIndex].
 */
abstract class NavigationCard(
    val connection: Connection,
    val index: Int,
    val navigationProgress: ObservableField<NavigationProgress>,
) {
    val sectionIndex: Int get() = index
    val listIndex: Int get() = index

    /** The section shown, or null for the card of the whole connection. */
    open val section: ConSection? get() = if (index < 0) null else connection.getSection(index)
}

/** The first card: the connection to its destination (ArrivalCardFragment). */
class ConnectionSummaryCard(connection: Connection, navigationProgress: ObservableField<NavigationProgress>) :
    NavigationCard(connection, -1, navigationProgress)

/** The ride card under the name its card fragment NavigateJourneyCard gives it. */
typealias JourneyCardData = DetailedSectionCard

/** A ride on a journey, shown with its stops (NavigateJourneyCard). */
class DetailedSectionCard(connection: Connection, index: Int, navigationProgress: ObservableField<NavigationProgress>) :
    NavigationCard(connection, index, navigationProgress) {
    override val section: ConSection get() = connection.getSection(index)

    /** The ride whose stops the card lists: the section, with its stops from departure to arrival. */
    fun getJourney(): ConSection = section
}

/** Any other section: a walk, a transfer, a check-in or check-out (TransferCardFragment). */
class SectionCard(connection: Connection, index: Int, navigationProgress: ObservableField<NavigationProgress>) :
    NavigationCard(connection, index, navigationProgress)

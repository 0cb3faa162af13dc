/*
 * Checks that a history list's rows narrow to the saved places whose product mask matches the
 * product class picked in the filter, and that an empty result shows the filter's own hint. setUp
 * rebuilds settings and storage and resets the history repositories, so each test starts with no
 * saved places. The list's items are observed forever, which keeps the LiveData active so it keeps
 * producing rows. The main looper is idled once, so the first rows arrive before any class is
 * picked.
 */
package talnolor

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.data.history.viewmodels.HistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The rows of a history list follow the product class picked in the host's filter bar.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListRowsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // Stored smart locations are cleared because they outlive a test, and a place saved by an
        // earlier test would add a row here.
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    @Test
    fun placesOfAnotherProductClassAreLeftOutWithTheFiltersOwnHint() {
        // Harbour carries only the bus mask and Central carries both, so picking train keeps only
        // Central, and mask 4 matches neither place.
        val bus = ProductMask(1)
        val train = ProductMask(2)
        History.add(Location("Harbour", LocationType.STATION, productMask = bus))
        History.add(Location("Central", LocationType.STATION, productMask = train + bus))
        val list = ListViewModel(ListViewModel.Builder(History.getStationHistory(), null).apply { emptyTextResId = R.string.haf_history_stations_hint })
        var rows: List<HistoryViewModel> = emptyList()
        list.items.observeForever(Observer { rows = it })
        shadowOf(Looper.getMainLooper()).idle()
        // With no class picked, both places show.
        assertEquals(2, rows.size)

        // The assertion reads rows without idling again, so it expects the rows to follow the set
        // value at once.
        list.selectedProductClass.value = train
        assertEquals(listOf("Central"), rows.map { ((it as HistoryItemHistoryViewModel<*>).historyItem.data as SmartLocation).location.name })

        list.selectedProductClass.value = ProductMask(4)
        // When no place matches, the list is a single empty-text row with the filter hint, not the
        // stations hint given to the builder.
        assertEquals(R.string.haf_history_stations_filter_empty_result_hint, (rows.single() as EmptyListTextHistoryViewModel).textRes)
    }
}

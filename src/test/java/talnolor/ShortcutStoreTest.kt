/*
 * Builds a Room database per test and checks the shortcut candidate store against the platform
 * ShortcutManager as Robolectric provides it. Usage reports turn a quick access place or a
 * searched board into a registered dynamic shortcut, and prune and remove trim the candidates. A
 * history observer drops a candidate once its place leaves quick access. Setup empties the stored
 * places and resets the history repositories; teardown closes the test's database and the shared
 * AppDatabase instance.
 */
package talnolor

import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Looper
import androidx.activity.ComponentActivity
import de.talnolor.data.AppDatabase
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.shortcuts.ShortcutCandidate
import de.talnolor.shortcuts.ShortcutType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The dynamic shortcuts' store: a used quick access place becomes a take-me-there shortcut through
 * the usage report, and the store keeps its best candidates.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
        // The database is built here rather than taken from AppDatabase.instance; the tests pass
        // its dao to the tasks directly.
        db = createDatabaseBuilder(AppDatabase::class.java, app, "haf-room-database").build()
    }

    @After
    fun tearDown() {
        db.close()
        AppDatabase.instance?.close()
        // Closing and clearing any shared instance keeps a later test from reusing a database left
        // over from this one.
        AppDatabase.instance = null
    }

    @Test
    fun aUsedQuickAccessPlaceBecomesATakeMeThereShortcut() = runBlocking {
        val home = SmartLocation(Location("Harbour Road 3", LocationType.ADDRESS), alias = "Home", quickAccessTimestamp = 1L)
        History.getLocationHistoryRepository().put(home)
        // The same key names the candidate in the store and travels in the shortcut's intent
        // extra.
        val key = ShortcutType.keyFor(home)
        val store = db.shortcutDao()

        ShortcutUsageReportTask(app, store, ShortcutType.TAKE_ME_THERE, null, Keyed { key }).execute()

        // single() fails unless exactly one dynamic shortcut was registered.
        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals("Home", shortcut.shortLabel)
        assertEquals("de.talnolor.android.actions.TAKE_ME", shortcut.intent!!.action)
        assertEquals(key, shortcut.intent!!.getStringExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY"))
        val stored = store.find(ShortcutType.TAKE_ME_THERE, key)!!
        // systemId ties the stored candidate to the shortcut the platform holds.
        assertEquals(shortcut.id, stored.systemId)
        assertTrue(stored.isRegistered)
        // a first use counts 10, a repeat within a quarter of an hour 1
        assertEquals(10, stored.priority)
        // The second report follows the first at once, inside the quarter hour, so the priority
        // goes from 10 to 11.
        ShortcutUsageReportTask(app, store, ShortcutType.TAKE_ME_THERE, null, Keyed { key }).execute()
        assertEquals(11, store.find(ShortcutType.TAKE_ME_THERE, key)!!.priority)
    }

    @Test
    fun aSearchedBoardBecomesAShortcutToTheBoardOfItsStop() = runBlocking {
        val request = TripRequestParams(Location("Central Station", LocationType.STATION, extId = "8600001"), null)

        reportUsageForJVM(SearchClusterContext(app), request)

        val shortcut = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals("Central Station", shortcut.shortLabel)
        assertEquals(1, shortcut.intent!!.getIntExtra("de.talnolor.android.source", 0))
        assertEquals(ShortcutType.STATION_TABLE.name, shortcut.intent!!.getStringExtra("de.talnolor.android.dynamicshortcut.type"))
        // The request extra holds the serialized params; parsing them back yields a request that
        // starts at the searched stop.
        val opened = TalnolorRequestParams.ParamsFactory.parse(shortcut.intent!!.getStringExtra("de.talnolor.android.requestdata")) as TripRequestParams
        assertEquals("8600001", opened.startLocation!!.extId)
    }

    @Test
    fun theStoreKeepsItsBestCandidatesAndThePinnedOnesAndDropsAPlaceThatLeftQuickAccess() = runBlocking {
        val store = db.shortcutDao()
        val candidates = (1..6).map { n ->
            ShortcutCandidate(ShortcutType.TAKE_ME_THERE, "place$n").also { it.priority = n; store.save(it) }
        }

        // Of six candidates with priorities 1 to 6, only place2 is dropped. The four highest
        // remain, and place1, with priority 1, stays because its systemId is in the list passed to
        // prune.
        store.prune(listOf(candidates[0].systemId))

        // loadAll returns the candidates by falling priority.
        assertEquals(listOf("place6", "place5", "place4", "place3", "place1"), store.loadAll().map { it.key })
        assertEquals(5, store.countOf(ShortcutType.TAKE_ME_THERE))
        assertEquals(0, store.countOf(ShortcutType.CONNECTION))

        // a place that left the quick access list loses its candidate, and the shortcuts follow;
        // none of these places is in the quick access history, so none becomes a shortcut
        val gone = SmartLocation(Location("Old Mill", LocationType.ADDRESS))
        store.save(ShortcutCandidate(ShortcutType.TAKE_ME_THERE, ShortcutType.keyFor(gone)).also { it.priority = 9 })
        // The remove task gets the place through a callback and deletes its candidate, even though
        // it has the highest priority in the store.
        ShortcutRemoveTask(app, store, ShortcutType.TAKE_ME_THERE, SmartLocationCallback(gone)).execute()
        assertNull(store.find(ShortcutType.TAKE_ME_THERE, ShortcutType.keyFor(gone)))
        assertTrue(app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.isEmpty())
        assertFalse(store.loadAll().any { it.isRegistered })
    }

    @Test
    fun aPlaceThatLeavesQuickAccessLosesItsShortcutCandidate() {
        // the main activity's sync of the quick access places, on the activity's lifecycle
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val home = SmartLocation(Location("Harbour Road 3", LocationType.ADDRESS), alias = "Home", quickAccessTimestamp = 1L)
        History.getLocationHistoryRepository().put(home)
        val store = SearchClusterContext(app).db
        val key = ShortcutType.keyFor(home)
        runBlocking { store.save(ShortcutCandidate(ShortcutType.TAKE_ME_THERE, key)) }
        History.getQuickAccessLocationHistory().liveItems.observe(activity, ShortcutSyncHelper.LiveDataObserver(HistoryLocationSync(ShortcutSyncHelper(activity))))
        // Idling delivers the current list, which still holds home, before the timestamp is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()

        History.getLocationHistoryRepository().put(home.copy(quickAccessTimestamp = null))
        // Clearing quickAccessTimestamp takes the place out of quick access. The observer's sync
        // removes the candidate asynchronously, so the test waits for it.
        idleUntil { runBlocking { store.find(ShortcutType.TAKE_ME_THERE, key) } == null }
        assertNull(runBlocking { store.find(ShortcutType.TAKE_ME_THERE, key) })
    }
}

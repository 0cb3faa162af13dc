/*
 * Puts a repository over the in-memory store in place as the shared instance and sets the
 * manager's fetchers to PrefixFetchers. Fetcher order matters: an "https:" fetcher sits ahead of
 * one with an empty prefix, and the empty prefix takes any meta whose URL is not null. The test
 * checks three things. A web meta goes to the first fetcher that matches it. With only the https
 * fetcher, a file URL is fetched by none and is stored as FAILED. showTicket is false for an
 * unknown id, and true for a stored one, which reaches the matching fetcher.
 */
package talnolor

import android.app.Activity
import android.content.Context
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.ticketing.TicketFetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stored tickets are fetched and shown by the first fetcher that takes them. */
@RunWith(RobolectricTestRunner::class)
class EntitlementManagerTest {

    /** The repository's store, in memory. */
    private class MemoryStore : EntitlementDao {
        /**
         * The metas keep their insertion order; the contents are keyed by their entitlement's id.
         */
        val metas = LinkedHashMap<String, EntitlementMeta>()
        val contents = HashMap<String, EntitlementContent>()
        override suspend fun addMetadata(metadata: EntitlementMeta) { metas[metadata.id] = metadata }
        /**
         * Drops only the stored content; the meta of that id stays.
         */
        override suspend fun addMetadataOnly(id: String) { contents.remove(id) }
        override suspend fun insertContent(entitlementContent: EntitlementContent) { contents[entitlementContent.entitlementId] = entitlementContent }
        override suspend fun saveEntitlement(entitlement: Entitlement) = addEntitlement(entitlement)
        /**
         * getValue throws for an id whose meta was never added; copy changes only the loading
         * state.
         */
        override suspend fun updateEntitlement(id: String, state: LoadState?) { metas[id] = metas.getValue(id).copy(loadingState = state) }
        /**
         * Submission, observing and bulk replacement do nothing in this store; observing yields an
         * empty flow.
         */
        override suspend fun markSubmitted(ids: List<EntitlementMeta>) = Unit
        override suspend fun prepareSubmission() = Unit
        override suspend fun deleteById(id: String) { metas.remove(id); contents.remove(id) }
        /**
         * Null without a meta; with a meta but no content, the entitlement's content is null.
         */
        override suspend fun findById(id: String): Entitlement? = metas[id]?.let { Entitlement(it, contents[id]) }
        override fun observeEntitlements(): Flow<List<Entitlement>> = emptyFlow()
        override suspend fun replaceAll(ids: List<String>) = Unit
        override suspend fun findEntitlement(id: String): LoadState? = metas[id]?.loadingState
        override suspend fun getContentById(id: String): EntitlementContent? = contents[id]
        override suspend fun submitIds(ids: List<String>) = Unit
    }

    /** Takes the entitlements whose load URL starts with its prefix; keeps what it was asked to show. */
    private class PrefixFetcher(val prefix: String) : TicketFetcher {
        val shown = mutableListOf<Entitlement>()
        /**
         * A null URL never matches, and the empty prefix matches every URL that is not null.
         */
        override fun canFetch(entitlementMeta: EntitlementMeta) = entitlementMeta.loadURL?.startsWith(prefix) == true
        override suspend fun fetch(context: Context, entitlementMeta: EntitlementMeta): Entitlement? =
            Entitlement(entitlementMeta.copy(loadingState = LoadState.LOADED), "$prefix ticket")
        override fun showTicket(activity: Activity, entitlement: Entitlement) {
            shown += entitlement
        }
    }

    @Test
    fun ticketGoesToTheFirstFetcherThatTakesItAndIsStoredAsFailedWithoutOne() = runBlocking {
        val store = MemoryStore()
        // Replaces the shared repository, so the manager's reads and writes land in this store.
        EntitlementRepository.instance = EntitlementRepository(store)
        val https = PrefixFetcher("https:")
        EntitlementManager.fetchers = arrayListOf(https, PrefixFetcher(""))
        val context = RuntimeEnvironment.getApplication()

        val web = EntitlementMeta("web", loadURL = "https://127.0.0.1/tickets/1", loadingState = LoadState.LOADING)
        // "https: ticket" rather than " ticket" proves the earlier fetcher took the web meta,
        // though the empty-prefix one matched too.
        assertEquals("https: ticket", (EntitlementManager.fetchEntitlement(context, web) as Entitlement).content?.value)

        EntitlementManager.fetchers = arrayListOf(https)
        val local = EntitlementMeta("local", loadURL = "file:///tickets/2", loadingState = LoadState.LOADING)
        assertNull(EntitlementManager.fetchEntitlement(context, local))
        // getValue would throw if the manager had not stored the meta; its state went from LOADING
        // to FAILED.
        assertEquals(LoadState.FAILED, store.metas.getValue("local").loadingState)

        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        assertFalse(EntitlementManager.showTicket(activity, "missing"))
        // The saved content "stored" differs from what fetch would return, so the check below
        // shows showTicket passed the stored entitlement on and did not fetch again.
        EntitlementRepository.instance.saveEntitlement(Entitlement(web, "stored"))
        assertTrue(EntitlementManager.showTicket(activity, "web"))
        assertEquals("stored", https.shown.single().content?.value)
    }
}

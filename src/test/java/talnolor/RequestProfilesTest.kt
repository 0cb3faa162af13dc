package talnolor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The request profiles keep a request's options under a name; a new repository reads the stored
 * profiles and the active one back, and a removed profile comes back on flushPending.
 */
@RunWith(RobolectricTestRunner::class)
class RequestProfilesTest {
    private fun settle(repository: RequestProfileRepository) {
        repository.executor.submit {}.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun profilesAreStoredAndARemovalCanBeUndone() {
        StorageUtils.init(RuntimeEnvironment.getApplication())
        val request = ConnectionRequest2.Builder(null).apply { params = linkedMapOf<String, Any>("lowCost" to true) }.build()
        val repository = RequestProfileRepository(JsonSerializer())
        val profile = RequestProfile(request).apply { name = "Cheap" }
        repository.saveProfile(profile, false)
        repository.setActiveProfile(profile)
        settle(repository)

        val reloaded = RequestProfileRepository(JsonSerializer())
        settle(reloaded)
        assertEquals(listOf("Cheap"), reloaded.profiles.map { it.name })
        assertEquals(mapOf("lowCost" to true), reloaded.profiles[0].params.params)
        assertEquals(profile.profileId, reloaded.activeProfile?.profileId)

        reloaded.removeProfile(reloaded.profiles[0])
        assertNull(reloaded.activeProfile)
        reloaded.flushPending()
        assertEquals(listOf("Cheap"), reloaded.profiles.map { it.name })
    }
}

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
        repository.executor.submit {}.get(30, TimeUnit.SECONDS)
    }

    @Test
    fun profilesAreStoredAndARemovalCanBeUndone() {
        AppSettings(RuntimeEnvironment.getApplication(), ConfigStore(RuntimeEnvironment.getApplication()))
        StorageUtils.init(RuntimeEnvironment.getApplication())
        val request = ConnectionRequest2.Builder(null).apply { params = linkedMapOf<String, Any>("lowCost" to true) }.build()
        val repository = RequestProfileRepository(JsonSerializer())
        // The first load replaces the list, so it has to end before a profile is saved.
        settle(repository)
        val profile = RequestProfile(request).apply { name = "Cheap" }
        repository.saveProfile(profile, false)
        repository.setActiveProfile(profile)
        settle(repository)

        val reloaded = RequestProfileRepository(JsonSerializer())
        settle(reloaded)
        assertEquals(listOf("Cheap"), reloaded.profiles.map { it.name })
        assertEquals(mapOf("lowCost" to true), reloaded.profiles[0].params.params)
        assertEquals(profile.profileId, reloaded.activeProfile?.profileId)

        // A refresh reads the profiles stored meanwhile by another repository.
        val other = RequestProfile(request).apply { name = "Other" }
        repository.saveProfile(other, false)
        settle(repository)
        reloaded.refresh()
        assertEquals(true, reloaded.loadingState.value)
        settle(reloaded)
        assertEquals(setOf("Cheap", "Other"), reloaded.profiles.map { it.name }.toSet())
        reloaded.removeProfile(reloaded.profiles.first { it.name == "Other" })

        reloaded.removeProfile(reloaded.profiles[0])
        assertNull(reloaded.activeProfile)
        reloaded.flushPending()
        assertEquals(listOf("Cheap"), reloaded.profiles.map { it.name })
        settle(reloaded)
        val third = RequestProfileRepository(JsonSerializer())
        settle(third)
        assertEquals(listOf("Cheap"), third.profiles.map { it.name })
    }
}

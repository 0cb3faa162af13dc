/*
 * Checks when EntitlementMeta.isExpired turns true, in two configurations. First it uses the
 * configuration read before each test, where only the entitlement status decides. Then
 * USE_REMOTE_ENTITLEMENT_STORAGE is removed from MainConfig's values, and validUntil and validFrom
 * decide instead.
 */
package de.talnolor.data.ticketing

import de.talnolor.app.MainConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.EntitlementStatus

/** When a stored ticket counts as expired. */
@RunWith(RobolectricTestRunner::class)
class EntitlementMetaTest {

    /**
     * One hour in milliseconds (60 × 60 × 1000); every validity time below is an offset from now
     * in this unit.
     */
    private val hour = 3_600_000L

    @Before
    fun readShippedConfiguration() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings(context, ConfigStore(context))
    }

    @Test
    fun ticketExpiresAnHourAfterItsEndOrTwoDaysAfterItsStartUnlessTheServerKeepsItsStatus() {
        // The clock is read once for all cases. The margins (half an hour against two hours, one
        // day against three days) are wide, so the test's own run time cannot move a case across
        // the one-hour or two-day limit.
        val now = System.currentTimeMillis()
        // with the entitlements kept on the server (as shipped) only their status counts
        assertFalse(EntitlementMeta("ended-but-valid", validUntil = now - 2 * hour, entitlementStatus = EntitlementStatus.VALID).isExpired)
        assertTrue(EntitlementMeta("cancelled", entitlementStatus = EntitlementStatus.CANCELLED).isExpired)

        // kept on the device only, their times count
        MainConfig.store.values = MainConfig.store.values - "USE_REMOTE_ENTITLEMENT_STORAGE"
        // Ended 30 minutes ago, so it is still inside the one hour after its end.
        assertFalse(EntitlementMeta("ended-half-an-hour-ago", validUntil = now - hour / 2).isExpired)
        assertTrue(EntitlementMeta("ended-two-hours-ago", validUntil = now - 2 * hour).isExpired)
        // Started 24 hours ago, so it is within two days; the next case, started 72 hours ago, is
        // past the 48-hour limit.
        assertFalse(EntitlementMeta("started-yesterday", validFrom = now - 24 * hour).isExpired)
        assertTrue(EntitlementMeta("started-three-days-ago", validFrom = now - 72 * hour).isExpired)
        // With neither validFrom nor validUntil set, no time can make it expire.
        assertFalse(EntitlementMeta("no-validity").isExpired)
    }
}

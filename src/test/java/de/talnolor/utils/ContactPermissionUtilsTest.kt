/*
 * Walks the contact-permission notice through its cycle. It is shown at first, hidden after one
 * close, shown again once the close date is over thirty days old and the start count reaches ten,
 * and hidden for good after a second close. The test moves time and starts forward by writing the
 * close date and the start count straight into the "firststart" map.
 */
package de.talnolor.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.ContactPermissionCloseListener
import talnolor.StorageUtils

/**
 * When the location search offers the contact permission again after the user closed its notice.
 */
@RunWith(RobolectricTestRunner::class)
class ContactPermissionUtilsTest {
    private val store by lazy { StorageUtils.getMap("firststart") }

    @Before
    fun openStores() {
        StorageUtils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theNoticeComesBackAfterThirtyDaysAndTenStartsUnlessClosedForGood() {
        assertTrue(ContactPermissionUtils.shouldShowContactPermissionView())

        // the user closes the notice: it waits
        ContactPermissionCloseListener().onClick(null)
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())

        // 31 days back from now, past the thirty-day wait. The 1000L makes the last multiplication
        // Long, so 2,678,400,000 ms does not overflow Int.
        val monthAgo = System.currentTimeMillis() - 31 * 24 * 60 * 60 * 1000L
        store.put("contacts_permission_dialog_closed_by_user_date", monthAgo.toString())
        store.put(ContactPermissionUtils.CONTACTS_PERMISSION_APP_START_COUNT, "9")
        // Nine starts is one short of the threshold, so the notice still waits even though the
        // close date is old enough.
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())
        store.put(ContactPermissionUtils.CONTACTS_PERMISSION_APP_START_COUNT, "10")
        assertTrue(ContactPermissionUtils.shouldShowContactPermissionView())

        // closed a second time: never again
        ContactPermissionCloseListener().onClick(null)
        assertFalse(ContactPermissionUtils.shouldShowContactPermissionView())
    }
}

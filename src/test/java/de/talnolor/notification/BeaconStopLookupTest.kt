package de.talnolor.notification

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import de.talnolor.utils.NxJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.Location
import talnolor.HciServerRule

/**
 * The stop lookup for a beacon: the service looks the beacon id up as a stop number at the HCI
 * server stand-in and answers the caller's receiver with result code 99.
 */
@RunWith(RobolectricTestRunner::class)
class BeaconStopLookupTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun lookUp(beaconId: Int): Pair<Int, Bundle?> {
        // Starts as -1 and null, so a service that never answers fails the code assertion.
        var answer: Pair<Int, Bundle?> = -1 to null
        // With a null handler, ResultReceiver runs onReceiveResult on the thread that sends, so
        // answer is already set when handleIntent returns.
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                answer = resultCode to resultData
            }
        }
        val intent = Intent(context, RejseplanenLocMatchService::class.java)
            .putExtra("beacon_id", beaconId)
            .putExtra("receiver", receiver)
        // handleIntent is called directly rather than through onStartCommand, so the lookup runs
        // on the test thread.
        Robolectric.buildService(RejseplanenLocMatchService::class.java, intent).create().get().handleIntent(intent)
        return answer
    }

    @Test
    fun aBeaconIdIsAnsweredWithItsStop() {
        val (code, data) = lookUp(8600003)
        assertEquals(99, code)
        // The stop comes back as a JSON string in the bundle and is decoded with Location's
        // serializer.
        val stop = NxJson.decodeFromString(Location.serializer(), data!!.getString("location")!!)
        assertEquals("Harbour Front", stop.name)
        assertEquals("8600003", stop.extId)
        // The answer also carries the beacon id it was asked about.
        assertEquals(8600003, data.getInt("beacon_id"))
    }

    @Test
    fun aBeaconOfNoStopIsAnsweredWithoutALocation() {
        val (code, data) = lookUp(1234)
        assertEquals(99, code)
        // For an id with no stop, the location key is present but its value is null, so a caller
        // must check the value, not only containsKey.
        assertTrue(data!!.containsKey("location"))
        assertNull(data.getString("location"))
    }
}

package de.talnolor.notification

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

import de.talnolor.utils.NxJson

import haf.BaseIntentService
import kotlinx.coroutines.runBlocking
import talnolor.ApiClientFactory
import talnolor.Location
import talnolor.LocationMatchRequest

open class RejseplanenLocMatchService : BaseIntentService() {

    final override fun handleIntent(intent: Intent) {
        // read the intent kv pairs
        val beaconId = intent.getIntExtra("beacon_id", Int.MAX_VALUE)
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("receiver")

        // Int.MAX_VALUE is the fallback for a missing beacon_id extra, so an intent without a
        // beacon id or a receiver is dropped and no result is sent.
        if (beaconId == Int.MAX_VALUE || resultReceiver == null) return

        // copy of an empty location that carries the beacon id as its station number
        val base = Location()
        // All fields are copied from a default Location except the station number (its extId),
        // which takes the beacon id.
        val stationLocation = base.copy(extId = beaconId.toString())

        // new location query
        val query = LocationMatchRequest(location = stationLocation, maxLocations = 1)

        // query
        var locations: List<Location>?
        try {
            // Any exception from the matcher is treated like a null result, so the receiver still
            // gets a reply.
            locations = runBlocking { ApiClientFactory.createStationService(this@RejseplanenLocMatchService).searchLocations(query) }
        } catch (e: Exception) {
            locations = null
        }

        // handle response
        if (locations != null) {
            val location = if (locations.isNotEmpty()) locations[0] else null
            // The reply always repeats the original extras, and both branches use result code 99.
            val bundle = Bundle(intent.extras)
            // An empty match list puts a null "location" string in the bundle; a failed query
            // leaves the key out entirely.
            bundle.putString("location", location?.let { NxJson.encodeToString(Location.serializer(), it) })
            resultReceiver.send(99, bundle)
        } else {
            resultReceiver.send(99, Bundle(intent.extras))
        }
    }
}

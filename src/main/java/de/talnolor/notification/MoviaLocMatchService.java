/*
 * Runs a one-result location match for a beacon id in the background and reports back through the
 * caller's ResultReceiver. The intent must carry an int beacon_id and a parcelable receiver.
 * onHandleWork builds a MatchRequest with the beacon id as station number and starts a MatchTask.
 * The callback sends the original extras back with result code 99 when the match finds locations,
 * fails or is cancelled.
 */
package de.talnolor.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import core.base.request.location.MatchError;
import core.base.request.location.match.MatchCallback;
import core.base.request.location.match.MatchRequest;
import core.base.request.location.match.MatchTask;

import de.talnolor.data.Location;

import java.util.List;

/**
 * a simple service to perform a loc match then finish
 */
public class MoviaLocMatchService extends JobIntentService {

    public static void enqueue(Context context, Intent intent){
        // JobIntentService expects the same job id each time work is enqueued for this class.
        JobIntentService.enqueueWork(context, MoviaLocMatchService.class, 73, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Integer.MAX_VALUE marks a missing extra; such intents, or ones without a receiver, are
        // dropped without any reply.
        int beaconid = intent.getIntExtra("beacon_id", Integer.MAX_VALUE);

        final ResultReceiver receiver = intent.getParcelableExtra("receiver");

        if(beaconid == Integer.MAX_VALUE || receiver == null){
           return;
        }

        MatchCallback matchCallback = new MatchCallback() {
            @Override
            public void onLocationsFound(List<Location> locations) {
                Location location = null;
                // Only the first location is used; an empty or null list yields a null location
                // string.
                if (locations != null && locations.size() > 0) {
                    location = locations.get(0);
                }
                // The reply copies all of the request's extras, so the receiver gets beacon_id
                // back alongside the location.
                Bundle bundle = new Bundle(intent.getExtras());
                bundle.putString("location", location != null ? location.getLocationAsString() : null);
                receiver.send(99,bundle);
            }

            @Override
            public void onData(byte[] data) {

            }

            @Override
            public void onError(MatchError error) {
                // Errors and cancellation reply with the same code but add no location entry.
                Bundle bundle = new Bundle(intent.getExtras());
                receiver.send(99,bundle);
            }

            @Override
            public void onCancel() {
                Bundle bundle = new Bundle(intent.getExtras());
                receiver.send(99,bundle);
            }

            @Override
            public void onFinished() {

            }
        };



        MatchRequest matchRequest = new MatchRequest();
        Location loc = new Location();
        loc.setStationNumber(beaconid);
        matchRequest.location = loc;
        matchRequest.mode = 0;
        matchRequest.resultCount = 1;
        MatchTask matchTask = new MatchTask(this, new MatchRequest[]{matchRequest});
        matchTask.setCallback(matchCallback);
        matchTask.start();
    }


}

/*
 * Runs widget requests in the background, handing a widget id and a named location to a loader
 * that fetches nearby departures; onCreate builds the shared context holder before any intent is
 * handled.
 */
package de.talnolor.widget.services;

import android.app.IntentService;
import android.content.Intent;

import de.talnolor.data.Location;
import de.talnolor.widget.utils.WidgetContextHolder;
import de.talnolor.widget.utils.NearbyDeparturesLoader;

public class NearbyDeparturesStationTableService extends IntentService
{

    private WidgetContextHolder widgetHelper;

    public NearbyDeparturesStationTableService()
    {
        super("NearbyDeparturesStationTableService");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        widgetHelper = new WidgetContextHolder(this);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Requests lacking any of the three extras are dropped without loading.
        if (intent == null || !intent.hasExtra("widget.nearbystations.id") || !intent.hasExtra("widget.nearbydepartures.location") || !intent.hasExtra("widget.nearbydepartures.locationname"))
        {
            return;
        }

        NearbyDeparturesLoader loader = new NearbyDeparturesLoader(this, widgetHelper);
        // The fallback id 0 is never used, since the extra's presence was checked above.
        loader.load(intent.getIntExtra("widget.nearbystations.id", 0),
                Location.create(intent.getStringExtra("widget.nearbydepartures.locationname"), intent.getStringExtra("widget.nearbydepartures.location")));
    }

}

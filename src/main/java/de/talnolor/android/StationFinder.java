/*
 * Activity that handles the ACTION_GET_STOP intent by starting a stop search in the background.
 * Once a station is chosen, it returns the station's name, id and coordinates as result extras and
 * finishes.
 */
package de.talnolor.android;

import android.app.Activity;
import android.content.Intent;

import de.talnolor.data.FilterableItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.search.location.StationSelectionListener;
import de.talnolor.utils.AppVersion;

/**
 * Lets the user pick a stop and returns its name, id and coordinates to the caller.
 */
public class StationFinder extends TalnolorApp implements StationSelectionListener {


  @Override
  public void onStationSelected(FilterableItem station, int searchfor) {
    Intent ret = new Intent();

    // A null selection, or any type other than 1, is reported as a cancel with an empty intent.
    if (station == null || station.getType() != 1) {
      setResult(Activity.RESULT_CANCELED, ret);
    } else {
      ret.putExtra("station.name", station.getName());
      ret.putExtra("station.id", station.getId());
      ret.putExtra("station.geo.x", station.getGeoX());
      ret.putExtra("station.geo.y", station.getGeoY());

      setResult(Activity.RESULT_OK, ret);
    }
    finish();
  }

  @Override
  public boolean handleIntent() {
    Intent intent = getIntent();
    if (intent == null || intent.getAction() == null) {
      return false;
    }

    if ("de.talnolor.android.ACTION_GET_STOP".equals(intent.getAction())) {
      setNavigationVisible(false);

      // Sets a default result, so leaving before a selection reports a cancel. Clearing the action
      // below makes a second handleIntent call on the same intent return false.
      setResult(RESULT_CANCELED, new Intent());
      // clear the action of the handled intent
      intent.setAction(null);

      String showtitle = intent.getStringExtra("showtitle");

      String showhint = intent.getStringExtra("showhint");

      boolean currentPos = intent.getBooleanExtra("filter.currentPos", false);

      AppVersion.runAsync(new StationSearchTask(this, currentPos, showhint, showtitle));

      return true;
    } else {
      return false;
    }
  }

}

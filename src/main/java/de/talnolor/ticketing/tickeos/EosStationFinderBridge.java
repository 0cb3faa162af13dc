/*
 * An activity with no screen of its own. On first creation it starts the station finder for a
 * stop. When the finder returns, it passes the result to TickeosLibrary and closes itself.
 */
package de.talnolor.ticketing.tickeos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.rendavia.mticket.TickeosLibrary;

/**
 * Starts the station finder and forwards the selected station to tickeos.
 */
public class EosStationFinderBridge extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A saved state means the activity was recreated after the finder had already been
		// started; starting it again would open a second finder.
		if (savedInstanceState != null)
		{
			return;
		}

		Intent intent;
		intent = new Intent("de.talnolor.android.ACTION_GET_STOP");
		intent.setClassName(this, "de.talnolor.android.StationFinder");
		intent.putExtra("showtitle", "");
		intent.putExtra("showhint", "");
		intent.putExtra("filter.currentPos", true);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			TickeosLibrary.setLocationResult(this, new StationSelectionCallback(this, data));
		}
		// It finishes on any result, so cancelling the finder also closes this activity; only
		// RESULT_OK passes a station on.
		finish();
	}
}

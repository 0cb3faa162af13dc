/*
 * Publishes the tariff entry list and the index of the enabled entry nearest the user, or -1 when
 * none qualifies. Each call to setUserPosition reloads every entry from the TariffEntryList
 * singleton and then searches that fresh list for the nearest entry. refresh repeats this with the
 * last stored position, so changes in the singleton's entries are picked up.
 */
package de.talnolor.planner.takemethere;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import de.talnolor.data.takemethere.TariffEntry;
import de.talnolor.data.takemethere.TariffEntryList;
import de.talnolor.positioning.DistanceUnit;
import de.talnolor.positioning.UserPosition;
import de.talnolor.utils.livedata.DefaultLiveData;
import de.talnolor.utils.DistanceCalculator;

import java.util.ArrayList;
import java.util.List;

public class TakeMeThereViewModel extends ViewModel
{

	/**
	 * The last position passed in, stored even when null, so refresh can reuse it.
	 */
	private UserPosition userPosition = null;

	private final MutableLiveData<List<TariffEntry>> tariffEntries = new MutableLiveData<>();
	private List<TariffEntry> loadedTariffEntries = null;
	/**
	 * -1 means that no entry is close enough; this is also the starting value.
	 */
	private final MutableLiveData<Integer> nearestIndex = new DefaultLiveData<>(-1);

	public LiveData<List<TariffEntry>> getTariffEntries()
	{
		return tariffEntries;
	}

	public LiveData<Integer> getNearestIndex()
	{
		return nearestIndex;
	}

	public void refresh()
	{
		setUserPosition(userPosition);
	}

	public void setUserPosition(UserPosition userPosition)
	{
		// postValue is asynchronous, so updateNearestIndex below reads the freshly loaded list
		// directly instead of the posted value.
		loadTariffEntries();
		updateNearestIndex(userPosition);
	}

	private void loadTariffEntries()
	{
		List<TariffEntry> tariffEntryList = new ArrayList<>();

		TariffEntryList entryList = TariffEntryList.getInstance();
		// Copies the entries by index into a new list, so each load posts a separate list object.
		for (int i = 0; i < entryList.getCount(); i++)
		{
			tariffEntryList.add(entryList.getEntry(i));
		}

		loadedTariffEntries = tariffEntryList;
		tariffEntries.postValue(tariffEntryList);
	}

	private void updateNearestIndex(UserPosition userPosition)
	{
		List<TariffEntry> entries = loadedTariffEntries;
		// With no entries or no position, the index becomes -1, but the position is still stored
		// for refresh.
		if(entries == null || userPosition == null)
		{
			this.userPosition = userPosition;
			nearestIndex.postValue(-1);
			return;
		}

		this.userPosition = userPosition;

		int minDistance = Integer.MAX_VALUE;
		int minEntryIndex = -1;

		// only search for a nearby entry if the position is accurate to 50 meters
		if(this.userPosition.getAccuracyUnit() == DistanceUnit.METERS && this.userPosition.getAccuracy() <= 50)
		{
			// Disabled entries are skipped. Because the comparison is strict, a tie keeps the
			// earlier index: distances 30 and 30 give the first one.
			for (int i = 0; i < entries.size(); i++)
			{
				TariffEntry tariffEntry = entries.get(i);
				if(!tariffEntry.isDisabled())
				{
					int distance = DistanceCalculator.distance(tariffEntry.getLocation().getGeoPoint(), this.userPosition.getGeoPoint());
					if (distance < minDistance)
					{
						minDistance = distance;
						minEntryIndex = i;
					}
				}
			}
		}

		// Both checks must pass. A coarse position skips the search and leaves -1; with an
		// accurate position, a nearest entry at distance 80 still gives -1.
		if (minEntryIndex != -1 && minDistance <= 50)
		{
			nearestIndex.postValue(minEntryIndex);
		}
		else
		{
			nearestIndex.postValue(-1);
		}
	}
}

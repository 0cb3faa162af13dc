/*
 * Keeps a connection and its request together as one Pair in LiveData, so observers always receive
 * both at once. Either element may be null.
 */
package de.talnolor.tariff;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import de.talnolor.data.Connection;
import de.talnolor.data.request.connection.ConnectionRequest;

public class TariffInfoBoxListViewModel extends ViewModel
{

	@NonNull
	private final MutableLiveData<Pair<Connection, ConnectionRequest>> tripAndConnection = new MutableLiveData<>();

	public void setTripAndConnection(@Nullable Connection connection, @Nullable ConnectionRequest request)
	{
		// setValue delivers synchronously, so this must be called on the main thread.
		tripAndConnection.setValue(new Pair<>(connection, request));
	}

	@NonNull
	public LiveData<Pair<Connection, ConnectionRequest>> getTripAndConnection()
	{
		return tripAndConnection;
	}

}

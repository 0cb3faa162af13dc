/*
 * Holds the texts shown for a connection request: the start name, the destination name and a
 * summary built by the injected RequestTextFormatter. It also holds a progress flag. showRequest
 * fills all three texts from one request, and the progress flag is changed separately through
 * setProgressVisible.
 */
package de.talnolor.planner.request;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.formatting.RequestTextFormatter;
import de.talnolor.utils.livedata.DefaultLiveData;

public class RequestViewModel extends ViewModel
{

	private final MutableLiveData<String> startName = new MutableLiveData<>();
	private final MutableLiveData<String> destinationName = new MutableLiveData<>();
	/**
	 * The progress indicator counts as visible until setProgressVisible is first called.
	 */
	private final MutableLiveData<Boolean> progressVisible = new DefaultLiveData<>(true);
	private final MutableLiveData<String> requestSummary = new MutableLiveData<>();

	private final RequestTextFormatter formatter;

	public RequestViewModel(RequestTextFormatter formatter)
	{
		this.formatter = formatter;
	}

	public void showRequest(@NonNull ConnectionRequest connectionRequest)
	{
		// A missing start or destination is posted as an empty string, so a bound text view shows
		// nothing instead of keeping an older name.
		startName.postValue((connectionRequest.getStart() != null ? connectionRequest.getStart().getName() : ""));
		destinationName.postValue((connectionRequest.getDestination() != null ? connectionRequest.getDestination().getName() : ""));
		// The summary is built from the whole request, whether or not start or destination is
		// null.
		requestSummary.postValue(formatter.format(connectionRequest));
	}

	public LiveData<String> getStartName()
	{
		return startName;
	}

	public LiveData<String> getDestinationName()
	{
		return destinationName;
	}

	public LiveData<Boolean> getProgressVisible()
	{
		return progressVisible;
	}

	public LiveData<String> getRequestSummary()
	{
		return requestSummary;
	}

	public void setProgressVisible(boolean visible)
	{
		progressVisible.postValue(visible);
	}
}

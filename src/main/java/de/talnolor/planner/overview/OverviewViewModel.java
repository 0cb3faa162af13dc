/*
 * Turns a stream of Resource<Connection2> updates into separate LiveData values a screen can bind
 * to: the connection, the loading state, the error text, and which panels are visible. observe
 * registers an observer that holds this model. applyResource derives every field from the same
 * single resource, so the flags always describe one state. An error that arrives while data is
 * still present goes out as an error event instead of through the error panel.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.livedata.DefaultLiveData;
import de.talnolor.utils.livedata.EventLiveData;
import de.talnolor.utils.livedata.EventSource;

public class OverviewViewModel extends ViewModel
{

	private final EventLiveData<String> errorEvent = new EventLiveData<>();

	private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
	private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
	private final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
	private final MutableLiveData<Connection2> connection = new MutableLiveData<>();
	private final MutableLiveData<Boolean> resultVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> contentVisible = new MutableLiveData<>();
	private final MutableLiveData<Boolean> notLoading = new MutableLiveData<>();
	/**
	 * Starts as true, and no method in this class changes it.
	 */
	private final MutableLiveData<Boolean> refreshEnabled = new DefaultLiveData<>(true);


	public void observe(@NonNull final LiveData<Resource<Connection2>> connectionLiveData)
	{
		// observeForever is not tied to any lifecycle, so updates reach this model even when no
		// screen is attached.
		connectionLiveData.observeForever(new ResourceObserver(this));
	}

	/**
	 * Uses postValue throughout, so it may run on a background thread; observers get the values
	 * later on the main thread.
	 */
	private void applyResource(Resource<Connection2> resource)
	{
		connection.postValue(resource.data);
		loading.postValue(resource.status == ResourceStatus.LOADING);
		errorMessage.postValue(resource.message);
		// For example, ERROR with message and old data gives errorVisible false, resultVisible
		// true, contentVisible false.
		errorVisible.postValue(resource.message != null && resource.data == null);
		resultVisible.postValue(resource.status != ResourceStatus.LOADING && resource.data != null);
		contentVisible.postValue(resource.status != ResourceStatus.ERROR && resource.data != null);
		notLoading.postValue(resource.status != ResourceStatus.LOADING);

		// The error panel stays hidden in this case (see errorVisible above), so the message is
		// delivered as an event instead.
		if (resource.status == ResourceStatus.ERROR && resource.data != null)
		{
			errorEvent.postEvent(resource.message);
		}
	}

	public LiveData<Boolean> getLoading()
	{
		return loading;
	}

	public LiveData<String> getErrorMessage()
	{
		return errorMessage;
	}

	public LiveData<Boolean> getErrorVisible()
	{
		return errorVisible;
	}

	public LiveData<Connection2> getConnection()
	{
		return connection;
	}

	public LiveData<Boolean> getResultVisible()
	{
		return resultVisible;
	}

	public LiveData<Boolean> getContentVisible()
	{
		return contentVisible;
	}

	public LiveData<Boolean> getNotLoading()
	{
		return notLoading;
	}

	public EventSource<String> getErrorEvent()
	{
		return errorEvent;
	}

	public LiveData<Boolean> getRefreshEnabled()
	{
		return refreshEnabled;
	}
}

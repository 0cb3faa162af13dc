package talnolor

import androidx.lifecycle.LiveData

/** A LiveData mapped from another through LiveDataMapper. */
typealias MappedLiveData<T> = LiveData<T>

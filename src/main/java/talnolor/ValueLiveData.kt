package talnolor

import androidx.lifecycle.MutableLiveData

typealias ValueLiveData<T> = MutableLiveData<T>

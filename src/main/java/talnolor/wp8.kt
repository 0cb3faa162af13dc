package talnolor

import androidx.lifecycle.MutableLiveData

/** A live value that its view model sets (androidx's MutableLiveData) under the name its files give it. */
typealias wp8<T> = MutableLiveData<T>

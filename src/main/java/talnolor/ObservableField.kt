package talnolor

import androidx.lifecycle.MutableLiveData

/**
 * A value the live navigation's views observe (ConnectionItemsViewModel's cards and progress):
 * read and written as [value] or through [get] and [set].
 */
class ObservableField<T>(value: T) : MutableLiveData<T>(value) {
    fun get(): T? = value

    fun set(value: T) {
        this.value = value
    }
}

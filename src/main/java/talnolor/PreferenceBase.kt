package talnolor

import androidx.lifecycle.MutableLiveData

/**
 * A value the screens share and show, such as the request a request screen works on: a new value
 * is first adjusted (adjustSearchMode), then shown to the observers of [settings] and stored
 * (saveValue), so it is found again after a restart.
 */
abstract class PreferenceBase<T : PreferenceValue>(initialValue: T) {
    /** The value as LiveData, for the screens that show it. */
    val settings: MutableLiveData<T> = MutableLiveData(initialValue)

    private var held: T = initialValue

    /**
     * The current value (also while a new one is still being posted to [settings]); assigning it
     * sets a new value as [setValue] does.
     */
    var value: T
        get() = held
        @JvmName("assignValue")
        set(value) = setValue(value)

    /** The current value, under the names its callers read it by. */
    val current: T
        get() = value
    val requestParams: T
        get() = value

    /** Lets a subclass change a value before it is kept; the value itself by default. */
    open fun adjustSearchMode(params: T): T = params

    /** Stores a kept value; nothing by default. */
    open fun saveValue(params: T) {}

    open fun setValue(value: T) {
        val adjusted = adjustSearchMode(value)
        held = adjusted
        // Set on the main thread, posted from any other, so a background start-up task may update it.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            settings.value = adjusted
        } else {
            settings.postValue(adjusted)
        }
        saveValue(adjusted)
    }

    fun update(value: T) = setValue(value)

    fun updateRequestParams(value: T) = setValue(value)

    /** Applies a change to the current value (a function from the value to the new one). */
    @Suppress("UNCHECKED_CAST")
    fun update(change: (T) -> Any?) = setValue(change(value) as T)
}

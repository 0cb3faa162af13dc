package talnolor

import androidx.lifecycle.MutableLiveData

/** The floors of the building shown on the map, and the one chosen (none while the map shows no building). */
class FloorChooserViewModel {
    @JvmField
    val floors = MutableLiveData<List<DataView>>(emptyList())
    @JvmField
    val selectedFloor = MutableLiveData<DataView?>()
}

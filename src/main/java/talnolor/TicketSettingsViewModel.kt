/*
 * Holds the settings screen state, seeded once from Settings with null product and group lists
 * replaced by empty lists. It exposes that state as viewState, mapped through BeanEventMapper.
 */
package talnolor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class TicketSettingsViewModel(settingsIn: Settings) : ViewModelBase() {

    private val state = MutableLiveData<SettingsScreenResult>(SettingsScreenResult(
        zugposmode = settingsIn.zugPosMode,
        traffic = settingsIn.trafficValue,
        liveMapProducts = settingsIn.liveMapProducts ?: emptyList(),
        quickSelectionGroups = settingsIn.quickSelectionGroups ?: emptyList(),
        walkCirclesEnabled = settingsIn.walkCirclesEnabled,
    ))
    private val stateSource: MutableLiveData<SettingsScreenResult> = state
    val viewState = stateSource.map(BeanEventMapper())

}

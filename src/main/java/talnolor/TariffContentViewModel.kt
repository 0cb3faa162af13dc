package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList

class TariffContentViewModel(application: Application) : BaseViewModel(application) {
    val tariffSource = MutableLiveData<Pair2<TariffList?, List<TariffInfoBoxGroupDefinition>?>>()
    /** [tariffSource] under the name the station board posts a location's tariff into. */
    val tariffList: MutableLiveData<Pair2<TariffList?, List<TariffInfoBoxGroupDefinition>?>>
        get() = tariffSource
    /**
     * Every per-tariff field below derives from this list, so they all refresh whenever a new pair
     * is posted to tariffSource.
     */
    val selectedTariffs: LiveData<TariffList?> = LiveDataMapper.map(tariffSource) { it?.first }
    /** The selected tariff, as the location info's tariff list and button read it. */
    val tariffs: LiveData<TariffList?> get() = selectedTariffs
    val tariffInfo: LiveData<TariffList?> get() = selectedTariffs
    /** The links of the shown tickets, which the connection details' bar offers. */
    val tariffLinks: LiveData<List<ExternalLink>> = LiveDataMapper.map(selectedTariffs) { tariff ->
        tariff?.tariffGroups.orEmpty().flatMap { group -> group.tariffs.mapNotNull { it.externalLink } }
    }
    /** The overview list shows the tickets meant for it; the location tariffs button opens those hidden from it. */
    val tariffsVisible: LiveData<Boolean> = LiveDataMapper.map(selectedTariffs) { it?.hasOverviewTickets == true }
    val locationTariffsVisible: LiveData<Boolean> = LiveDataMapper.map(selectedTariffs) { it?.hasHiddenTickets == true }
    val externalContent: LiveData<ExternalLink?> = LiveDataMapper.map(selectedTariffs) { it?.externalLink }
    val externalContentText: LiveData<String?> = LiveDataMapper.map(externalContent) { it?.text }
    val stickyExternalContent: LiveData<ExternalLink?> = LiveDataMapper.map(selectedTariffs) { it?.stickyActionExternalLink }
    val stickyExternalContentText: LiveData<String?> = LiveDataMapper.map(stickyExternalContent) { it?.text }
    /** The sticky button shows only a link that opens directly. */
    val stickyExternalContentVisible: LiveData<Boolean> = LiveDataMapper.map(stickyExternalContent) { link ->
        link != null && ExternalLinkFactory.isDirectLinkType(link.type)
    }
}

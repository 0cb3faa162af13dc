package talnolor

import android.app.Application
import de.talnolor.tariff.TariffInfoBoxGroupDefinition
import de.talnolor.tariff.TariffList

class TariffContentViewModel(application: Application) : BaseViewModel(application) {
    val tariffSource = MutableValueSource<Pair2<TariffList, List<TariffInfoBoxGroupDefinition>>>()
    /**
     * Every per-tariff field below derives from this list, so they all refresh whenever a new pair
     * is posted to tariffSource.
     */
    val selectedTariffs = LiveDataMapper.map(tariffSource, TariffSelectorFunction(1))
    /**
     * Details, info and ids read the whole pair, including the info box group definitions, not
     * just the selected list.
     */
    val tariffDetails = LiveDataMapper.map(tariffSource, TariffDetailsFunction())
    val tariffInfo = LiveDataMapper.map(tariffSource, TariffInfoFunction())
    /**
     * Field 2 of each selected tariff supplies the titles.
     */
    val tariffTitles = LiveDataMapper.map(selectedTariffs, FieldExtractor(2))
    val tariffPrices = LiveDataMapper.map(selectedTariffs, TariffPricesFunction(1))
    val tariffLinks = LiveDataMapper.map(selectedTariffs, TariffLinksFunction(1))
    val tariffDates = LiveDataMapper.map(selectedTariffs, TariffDatesFunction())
    val tariffSections = LiveDataMapper.map(selectedTariffs, TariffSectionsFunction())
    val tariffFlags = LiveDataMapper.map(selectedTariffs, TariffFlagsFunction())
    val tariffNotes = LiveDataMapper.map(selectedTariffs, TariffNotesFunction())
    val tariffIcons = LiveDataMapper.map(selectedTariffs, TariffIconsFunction(1))
    val tariffColors = LiveDataMapper.map(selectedTariffs, TariffColorsFunction(1))
    val tariffBadges = LiveDataMapper.map(selectedTariffs, TariffBadgesFunction(1))
    val tariffIds = LiveDataMapper.map(tariffSource, TariffIdsFunction(1))
}

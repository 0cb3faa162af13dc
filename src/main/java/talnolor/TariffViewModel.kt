/*
 * Exposes tariff ordering state taken from a TicketViewModel. Some LiveData are the loader's own
 * objects, while others are mapped from them, such as canOrder and canSubmit from isLoading and
 * priceState from dateState. totalPrice is derived in two steps, from tariffListState through
 * selectedTariffs. hasChanged and isCheckedState start false and belong to this view model alone.
 */
package talnolor

class TariffViewModel(val tariffLoader: TicketViewModel) : CloseableViewModel() {
    var selectedTariff: ChildMessageItem? = null
    val pricesState: MutableLiveData<*> = tariffLoader.tariffState
    val canOrder: LiveData<Boolean> = map(tariffLoader.isLoading, NotBusyAndEnabledMapper(this))
    val priceState: LiveData<String> = map(tariffLoader.dateState, PriceMapper())
    val hasChanged: MutableLiveData<Boolean> = MutableLiveData(false)
    val canSubmit: LiveData<Boolean> = map(tariffLoader.isLoading, CanSubmitMapper(this))
    val isCheckedState: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorMessage: MutableLiveData<String> = tariffLoader.title
    val tariffLabels: LiveData<List<TariffVariant>> = map(tariffLoader.zoneList, TariffLabelsMapper())
    val tariffListState: MutableLiveData<List<TariffVariant>> = tariffLoader.zoneList
    val selectedTariffs: LiveData<Boolean> = map(tariffListState, SingleNullItemPredicate())
    val totalPrice: LiveData<Boolean> = map(selectedTariffs, IsFalsePredicate())

}

package talnolor

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.DateFormatType
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime

/** The tariff search's start field: a location search whose result (id 0) becomes the start. */
class StartClickListener(private val screen: TariffSearchScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        val input = SearchInputParams()
        input.showNearby = true
        input.showCurrentPosition = false
        input.showMap = false
        input.searchMode = "META"
        input.initialText = screen.viewModel.origin.value?.name
        input.hint = screen.requireContext().getString(R.string.haf_hint_start)
        input.locationTypes = screen.filter.allowedTypes
        val locationScreen = LocationSearchScreen()
        locationScreen.title = screen.requireContext().getString(R.string.haf_hint_start)
        SearchFragmentArguments.setArguments(locationScreen, input, "tariffSearchInput", 0)
        FragmentNavigator.from(screen).showForResult(locationScreen, 7)
    }
}

/** Shows the tariff search's date on its button. */
class DateTextUpdater(private val button: DateTimeButton, private val screen: TariffSearchScreen) : Observer<DateTime?> {
    override fun onChanged(value: DateTime?) {
        button.setText(screen.formatDateTime(value, DateFormatType.NORMAL))
    }
}

/** The tariff search's search button. */
class SearchClickListener(private val screen: TariffSearchScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.loadTariffs(false)
}

/** OK on the invalid filter's notice leaves the tariff search. */
class InvalidFilterOkListener(private val screen: TariffSearchScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = FragmentNavigator.of(screen).pop()
}

/** A tariff search without its target reports the missing target. */
class ShowDialogRunnable(private val task: ShowResultsTask) : Runnable {
    override fun run() = (task.target as LoadTariffsTask).showError(ValidationError.INPUT_INCOMPLETE_TARGET)
}

/** The time picked for the tariff search, on its date. */
class TimePickedListener(private val screen: TariffSearchScreen) : TimePickerResultHandler {
    override fun onTimePicked(time: LocalTime) {
        val date = (screen.viewModel.date.value ?: DateTime(0)).toLocalDateTime().date
        screen.viewModel.date.value = DateTimeConversions.fromDateTime(LocalDateTime(date, time))
    }
}

/** The date and time picked for the tariff search. */
class DateTimePickedListener(private val screen: TariffSearchScreen) : DateTimeResultHandler {
    override fun onResult(dateTime: LocalDateTime?, departure: Boolean) {
        screen.viewModel.date.value = dateTime?.let { DateTimeConversions.fromDateTime(it) }
    }
}

/** The date picked for the tariff search, at its time. */
class DatePickedListener(private val screen: TariffSearchScreen) : DatePickerResultHandler {
    override fun setDate(date: LocalDate, departure: Boolean) {
        val time = (screen.viewModel.date.value ?: DateTime(0)).toLocalDateTime().time
        screen.viewModel.date.value = DateTimeConversions.fromDateTime(LocalDateTime(date, time))
    }
}

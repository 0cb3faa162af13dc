/*
 * Applies a station-table load result to the facade's observable state as a suspend callback on a
 * coroutine scope. A failure, or a response that carries an error object, sets a formatted error
 * message and ERROR state. Otherwise the list is published, and loading ends as ERROR when the
 * list is empty or as SUCCESS when it is not.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.StringUtils
import kotlinx.coroutines.CoroutineScope

internal class StationTableResultHandler(
        val result: Result<EntryList>, val facade: StationTableFacade
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val error = result.exceptionOrNull()
        if (error == null) {
            val list: EntryList = result.getOrThrow()
            val entryListResponse: TalnolorResponse? = list.getResponse()
            // A null response means no error, and the list is published even when it is empty.
            if (entryListResponse == null) {
                facade.stationTableSubset.setValue(list)
                if (list.size == 0) {
                    facade.secondaryText.setValue(null)
                    facade.loadingState.setValue(LoadingState.ERROR)
                } else {
                    // Only offline results in hybrid operation mode get the offline hint as
                    // primary text.
                    if (list.isOfflineResult() && MainConfig.instance.getOperationMode() == MainConfig.OperationMode.HYBRID) {
                        facade.primaryText.setValue(StringUtils.getOfflineHintText(facade.context, null))
                    }
                    facade.loadingState.setValue(LoadingState.SUCCESS)
                }
            } else {
                facade.secondaryText.setValue(ErrorMessageFormatter.formatErrorForOutput(facade.context, TalnolorException(entryListResponse)))
                facade.loadingState.setValue(LoadingState.ERROR)
            }
        } else {
            facade.secondaryText.setValue(ErrorMessageFormatter.formatErrorForOutput(facade.context, error))
            facade.loadingState.setValue(LoadingState.ERROR)
        }
    }
}

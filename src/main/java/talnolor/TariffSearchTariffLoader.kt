/*
 * Fetches a tariff for fixed search parameters and publishes it into the LiveData holders that
 * update receives. Each update runs in the owner's lifecycle scope through the controlled runner.
 * On success it may open the tariff's external link, fills the tariff and variant lists, delegates
 * to the base update, then clears the error. On failure it keeps any earlier tariff list and shows
 * a formatted error.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.tariff.TariffList
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

class TariffSearchTariffLoader(
    lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity,
    private val tariffSearchRequestParams: TariffSearchParams,
    private val preferDirect: Boolean,
    private val talnolorViewNavigation: TalnolorViewNavigation
) : TariffLoader(activity, lifecycleOwner) {

    // joins an update that is still running instead of starting a second one
    private val controlledRunner = ControlledRunner<Unit>()

    /**
     * No list exists at the start; update fills it.
     */
    override fun initialTariffList(): TariffList? {
        return null
    }

    override fun update(
        errorText: MutableLiveData<String?>,
        tariffList: MutableLiveData<TariffList?>,
        variantList: MutableLiveData<List<TariffVariant>>,
        isLoading: MutableLiveData<Boolean>,
        filterInfo: MutableLiveData<TariffFilterInfo>,
    ) {
        // lifecycleScope cancels this work when the owner's lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            controlledRunner.joinPreviousOrRun {
                isLoading.value = true
                val configLoader = ActivityConfigLoader(activity)
                val result = configLoader.fetch(tariffSearchRequestParams)

                result.onSuccess { tariff ->
                    tariff.externalLink?.let { link ->
                        if (!talnolorViewNavigation.isNavigationLocked()) {
                            val url = ExternalLinkHelper.getConsiderExternalLink(link, tariff)
                            // preferDirect chooses 12 instead of 7 and sets the last argument to
                            // false; otherwise 7 and true are passed.
                            ExternalLinkHelper.openLinkWithFlags(
                                activity,
                                url,
                                talnolorViewNavigation,
                                null,
                                if (preferDirect) 12 else 7,
                                !preferDirect
                            )
                        }
                    }
                    // Set before super.update so that the holders it receives already contain the
                    // new tariff and variants.
                    tariffList.value = createTariffInfo(context, tariff, false, null)
                    variantList.value = tariff.variants
                    super.update(
                        errorText,
                        tariffList,
                        variantList,
                        isLoading,
                        filterInfo,
                    )

                    // Cleared last in this branch, so a successful fetch ends with no error text.
                    errorText.value = null
                }.onFailure { exception ->
                    if (tariffList.value == null) {
                        // The base update runs on failure only when no list has been loaded yet,
                        // so an earlier list stays on screen.
                        super.update(
                            errorText,
                            tariffList,
                            variantList,
                            isLoading,
                            filterInfo,
                        )
                    }
                    // Set after any base update in this branch, so the formatted error is the last
                    // value written.
                    errorText.value = ErrorMessageFormatter.formatErrorForOutput(context, exception).toString()
                }
                // Reached after either branch, so the loading flag is cleared whether the fetch
                // succeeded or failed.
                isLoading.value = false
            }
        }
    }
}

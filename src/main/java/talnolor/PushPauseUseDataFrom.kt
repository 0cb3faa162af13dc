/*
 * Looks up the push subscription by id and, if it exists, posts a copy to the view model along
 * with its monitor flag items and its flags in upper case as tags. An unknown id leaves the view
 * model unchanged.
 */
package talnolor

import android.app.Application
import de.talnolor.data.push.PushRepository

class PushPauseUseDataFrom(
    private val pushId: String,
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() {
        PushRepository.run { repo ->
            repo.findAbo(pushId)?.let {
                viewModel.mutableAbo.postValue(it.createCopy())
                viewModel.emptyValue =
                    getMonitorFlagItems(viewModel.getApplication<Application>(), it)

                viewModel.mutableTags.postValue(
                    it.monitorFlags?.map { flag -> flag.uppercase() } ?: emptyList()
                )
            }
        }
    }
}

/*
 * Edits a favorite location through dialogs. It reads the candidate, alias and state values from
 * FavoriteLocationViewModel, opens the location search or icon picker with them, and sends icon
 * results back into the view model. Search and icon results reach this helper only after
 * initCallbacks has registered its listener and callback. The owner sets the dismiss and cancel
 * callbacks and the position resolver; until then they stay null and calls through them do
 * nothing.
 */
package talnolor

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

internal open class FavoriteLocationDialogHelper(
    val context: Context,
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val viewModel: FavoriteLocationViewModel,
    private val locationSearch: ResultDialogLauncher,
    private val iconPicker: IconSelector,
    activityResultCaller: ActivityResultCaller
) {
    /**
     * Contact picks go to a ContactLocationLoader, which is given this helper.
     */
    val contactPicker = ContactPicker(activityResultCaller, ContactLocationLoader(this))

    var currentPositionResolver: CurrentPositionResolver? = null

    var onDismissCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    /**
     * Subclasses can override these label and message resources; by default the discard answers
     * reuse the plain yes and no strings.
     */
    open fun getNoLabel(): Int {
        return R.string.haf_no
    }

    open fun getYesLabel(): Int {
        return R.string.haf_yes
    }

    open fun getSaveOrDiscardTitle(): Int {
        return R.string.haf_question_save_or_discard
    }

    open fun getNoDiscardLabel(): Int {
        return R.string.haf_no
    }

    open fun getYesDiscardLabel(): Int {
        return R.string.haf_yes
    }

    open fun getDeleteConfirmMessage(): CharSequence {
        return context.getString(R.string.haf_location_favorite_confirm_delete)
    }

    /**
     * Passes a permission-result map to the resolver; this does nothing while
     * currentPositionResolver is null.
     */
    fun onPermissionStateChanged(result: Map<String, Boolean>) {
        currentPositionResolver?.onPermissionStateChange(result)
    }

    fun pickIcon(it: View) {
        val candidate = viewModel.candidateData.value
        // When there is no candidate, every field of the wrapper is null.
        val iconData = IconSelector.IconWrapper(candidate?.bitmap, candidate?.iconKey, candidate?.initials)
        iconPicker.selectIcon(context, it, iconData, viewModel.aliasData.value, "takemethere-icon-changed")
    }

    fun confirmLocation() {
        // The dialog is dismissed first, then the search opens prefilled with the view model's
        // state text, with -1 passed instead of a station slot index.
        onDismissCallback?.invoke()

        val params = SearchInputParams().apply {
            initialText = viewModel.stateData.value
            showCurrentPosition = false
        }

        locationSearch.show(params, null, -1)
    }

    /**
     * Opens the location search for a preferred station slot; a slot past the list adds one.
     */
    fun pickPreferredStation(index: Int) {
        val params = SearchInputParams().apply {
            showCurrentPosition = false
        }

        locationSearch.show(params, null, index)
    }

    fun initCallbacks() {
        // Search selections are handled by LocationSelectionListener2, which holds this helper.
        locationSearch.registerListener(LocationSelectionListener2(this))
        // A loaded icon updates the view model, a failure fires the dismiss callback, and clearing
        // the icon fires the cancel callback.
        iconPicker.setCallback(object : IconSelector.IconSelectorCallback {
            override fun onIconLoaded(result: IconSelector.IconWrapper) {
                viewModel.updateFromSettings(result)
            }

            override fun onIconFailed() {
                onDismissCallback?.invoke()
            }

            override fun onIconCleared() {
                onCancelCallback?.invoke()
            }
        })
    }

}

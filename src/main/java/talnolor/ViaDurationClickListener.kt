/*
 * Opens a duration picker for one via stop and then dismisses the popup it came from. The picked
 * value goes to ViaDurationCallback with the same model and index.
 */
package talnolor

import android.content.Context
import android.view.View
import android.widget.PopupWindow

import de.talnolor.android.R

internal class ViaDurationClickListener(
    private val context: Context,
    private val model: RequestParamsViewModel2,
    private val viaIndex: Int,
    private val popup: PopupWindow,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DurationPickerDialogBuilder().apply {
            title = context.getString(R.string.haf_via_duration_title)
            // The picker starts at the stored via duration when positive, else at
            // VIA_DURATION_MINUTE_DEFAULT or 0.
            value = model.mutableRequestParams.value?.getViaDuration(viaIndex)?.takeIf { it > 0 }
                ?: AppConfig.instance.properties.getInt("VIA_DURATION_MINUTE_DEFAULT", 0)
            // The maximum is VIA_DURATION_MAX, or 5999 if unset.
            maxValue = AppConfig.instance.properties.getInt("VIA_DURATION_MAX", 5999)
            listener = ViaDurationCallback(model, viaIndex)
        }.build(context).show()
        popup.dismiss()
    }
}

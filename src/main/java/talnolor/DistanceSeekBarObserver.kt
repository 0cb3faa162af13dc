package talnolor

import androidx.lifecycle.Observer
import de.talnolor.ui.view.DetailedSeekBar
import de.talnolor.utils.formatDistance

/**
 * Observer for the selected distance
 *
 * @param controller    the ui-controller
 * @param seekBar       the progress-bar
 * @param provider      the option whose state is updated together with the seek bar
 * @param nodeInfo      the option whose stored distance is shown
 * @param maxValue      the maximum value
 * @param intervalValue the interval value
 */
class DistanceSeekBarObserver(
    val controller: RequestOptionsUi,
    val seekBar: DetailedSeekBar,
    val provider: SingleOption,
    val nodeInfo: IntRequestOption,
    val maxValue: Int,
    val intervalValue: Int
) : Observer<TalnolorRequestParams> {
    override fun onChanged(o: TalnolorRequestParams) {
        controller.updateOptionState(seekBar, provider)
        val distance = controller.requestOptionsStore.getInt(nodeInfo.key)
        // With no stored distance, the seek bar and its text keep their values.
        if (distance != null) {
            var intervalProgress = distance / intervalValue
            if (maxValue > intervalValue) {
                // One interval is subtracted when the maximum exceeds it. Distance 1500 with
                // interval 500 gives 2, so progress is 1; without the subtraction it would be 3,
                // so progress 2.
                intervalProgress = (distance - intervalValue) / intervalValue
            }
            // Skips setProgress when the position is already right.
            if (seekBar.seekBar.progress != intervalProgress - 1) {
                seekBar.setProgress(intervalProgress - 1)
            }
            val formattedDistance = formatDistance(controller.context, distance)
            seekBar.setValueText(formattedDistance)
        }
    }
}

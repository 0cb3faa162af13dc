package talnolor

import de.talnolor.utils.StyledLineResourceProvider

/**
 * Copies the line colours and line styles of a [StyledLineResourceProvider]
 * into the state of this view model.
 */
abstract class LineStyleBinder(@JvmField val lineResourceProvider: StyledLineResourceProvider) : LineStyleViewModel() {
    /**
     * All three colour states take the same provider colour, and both line states share a single
     * style.
     */
    override fun updateStyles() {
        internalBackgroundStyle.value = lineResourceProvider.lineBackgroundColor
        internalForegroundStyle.value = lineResourceProvider.lineBackgroundColor
        externalBackgroundStyle.value = lineResourceProvider.lineBackgroundColor
        upperLineStyle.value = lineResourceProvider.lineStyle
        lowerLineStyle.value = lineResourceProvider.lineStyle
    }
}

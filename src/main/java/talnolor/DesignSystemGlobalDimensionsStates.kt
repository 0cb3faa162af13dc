/*
 * Holds the selected global dimensions, defaulting to one built from Float.NaN.
 */
package talnolor

data class DesignSystemGlobalDimensionsStates(
    val selected: DesignSystemGlobalDimensions = DesignSystemGlobalDimensions(Float.NaN)
)

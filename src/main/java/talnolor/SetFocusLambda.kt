package talnolor

/**
 * Marks the node as an indeterminate progress bar.
 */
val setFocusLambda: SemanticsPropertyReceiver.() -> Unit = {
    set(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
}

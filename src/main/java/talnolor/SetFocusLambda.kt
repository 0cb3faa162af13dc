package talnolor

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Marks the node as an indeterminate progress bar.
 */
val setFocusLambda: SemanticsPropertyReceiver.() -> Unit = {
    set(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
}

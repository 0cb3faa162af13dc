package de.talnolor.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** A length in pixels (such as a measured banner's height) as dp, at the composition's density. */
val Float.px: Dp
    @Composable get() = with(LocalDensity.current) { this@px.toDp() }

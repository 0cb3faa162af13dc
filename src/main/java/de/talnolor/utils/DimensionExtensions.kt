package de.talnolor.utils

import androidx.annotation.DimenRes

/** A dimen resource as a [Dimension], read against the context it is resolved with. */
val @receiver:DimenRes Int.asDimension: Dimension
    get() = Dimension.FromResource(this)

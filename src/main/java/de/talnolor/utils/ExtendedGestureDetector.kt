package de.talnolor.utils

import android.content.Context
import android.view.GestureDetector

/**
 * The map's gesture detector, handed to the touch listeners of the expandable map.
 */
open class ExtendedGestureDetector(context: Context, listener: GestureDetector.OnGestureListener) :
    GestureDetector(context, listener)

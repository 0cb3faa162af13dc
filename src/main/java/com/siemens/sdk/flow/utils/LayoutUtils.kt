package com.siemens.sdk.flow.utils

import android.annotation.SuppressLint
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Add the ability for a TextView (not in EditMode) to be scrolled inside a ScrollView
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.makeScrollableInsideScrollView() {
    movementMethod = ScrollingMovementMethod()
    setOnTouchListener(View.OnTouchListener { v, event ->
        v.parent.requestDisallowInterceptTouchEvent(true)
        // Masking keeps only the action code, so an UP is recognised even when pointer index bits
        // are set.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            v.parent.requestDisallowInterceptTouchEvent(false)
            performClick()
        }
        // Returning false leaves the event to the TextView so scrolling through the movement
        // method still works.
        return@OnTouchListener false
    })
}

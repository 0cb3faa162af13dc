@file:JvmName("BottomSheetUtils")

package de.talnolor.utils.material

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

fun BottomSheetDialog.setContentViewAndAdjustHeight(contentView: View) {
    setContentView(contentView)

    // The dialog wraps the content in a bottom sheet container; the behavior is attached to that
    // parent, not to the content itself.
    val bottomSheet: View = contentView.parent as View
    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

    // Measuring with UNSPECIFIED in both directions yields the content's full natural height,
    // unclipped by the dialog bounds.
    contentView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )

    // Peeking at the full measured height makes the sheet open fully expanded for its content.
    bottomSheetBehavior.setPeekHeight(contentView.measuredHeight)
}

/**
 * Kotlin callers reach the functions of this file as BottomSheetUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias BottomSheetUtils = BottomSheetUtilsObject

object BottomSheetUtilsObject {
    fun setContentViewAndAdjustHeight(receiver: BottomSheetDialog, contentView: View) = receiver.setContentViewAndAdjustHeight(contentView)
}

/*
 * Image view that marks its selected state with a tinted halo behind the image, and reports that
 * state to accessibility services as checked. When the drawable changes, invalidate rebuilds the
 * halo from a copy of it. onDraw paints the halo only while the view is selected.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatImageView
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import talnolor.ContextCompatHelper

class SelectableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    private val selectionColorFilter =
        PorterDuffColorFilter(
            ContextCompatHelper.colorLookup.getColor(
                context,
                R.color.haf_control_activated
            ), PorterDuff.Mode.SRC_ATOP
        )
    /**
     * Identity hash of the drawable the halo was last built from; a match in invalidate skips the
     * rebuild.
     */
    private var lastDrawableHash: Int = 0
    private val overlayPadding = AppUtils.dpToPx(context, 2f)
    private var selectedOverlay: Drawable? = null

    override fun invalidate() {
        super.invalidate()
        val nextDrawable = getDrawable()
        if (nextDrawable != null) {
            val hashCode = System.identityHashCode(nextDrawable)
            if (hashCode == lastDrawableHash) {
                return
            }
            lastDrawableHash = hashCode
            // Mutating the copy keeps the tint off the drawable the view shows. If the drawable
            // has no constant state, the halo stays null until a different drawable arrives,
            // because the hash is already stored.
            selectedOverlay = nextDrawable.constantState?.newDrawable()?.mutate()?.also {
                val bounds = it.bounds
                // Grows the copy's bounds by overlayPadding p on every side of the intrinsic size.
                // With bounds starting at 0 and a 24 by 24 drawable, the box runs from -p to 24 +
                // p in each direction.
                bounds.right += bounds.left + nextDrawable.intrinsicWidth + overlayPadding
                bounds.left -= overlayPadding
                bounds.bottom += bounds.top + nextDrawable.intrinsicHeight + overlayPadding
                bounds.top -= overlayPadding
                it.colorFilter = selectionColorFilter
            }
        } else {
            selectedOverlay = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing before super.onDraw puts the tinted copy underneath the image, so only its
        // padded rim shows.
        if (isSelected) {
            selectedOverlay?.draw(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        event?.apply {
            isChecked = isSelected()
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.apply {
            isChecked = isSelected()
            isCheckable = true
            // A selected view offers no click action, so accessibility services cannot activate it
            // again.
            isClickable = !isSelected()
            if (isSelected()) {
                removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            } else {
                addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            }
        }
    }
}

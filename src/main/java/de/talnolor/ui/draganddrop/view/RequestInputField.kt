/*
 * A compound input field in which a styled text input shows text and hint, while a transparent
 * overlay on top takes clicks and hands them to the listener set on the field, with the field as
 * the source. The visible hint switches between an empty-state and a filled-state hint depending
 * on whether text is present, kept in step by setText and the two hint setters. Drag callbacks
 * mark the text input as hovered, and instance state packs the text input's hierarchy state, the
 * text and both hints into one bundle.
 */
package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import androidx.core.os.BundleCompat
import talnolor.DragAndDropTarget

/**
 * This ConstraintLayout consists of multiple components.
 * 1. The Underlay: This is a [TextInputLayout]. It is used for showing the hints, the text and
 * styling in general.
 * 2. The [endIconView]: Shows the drawable given by the buttonEndDrawable attribute. Otherwise GONE.
 * 3. The [clickOverlay]: This is a regular [View]. It forwards clicks to the [View.OnClickListener]
 * set on this field.
 */
class RequestInputField(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, null, 0), DragAndDropTarget {

    /**
     * Created lazily so it can be reached from setEmptyHint and setFilledHint during init, before
     * the field declarations that follow it have been set up. Its edit text holds the field's text.
     */
    private val textInputLayoutHolder = lazy {
        // The field's attributes and style go to this TextInputLayout, since the ConstraintLayout
        // itself is built without them.
        TextInputLayout(context, attrs, R.attr.hafRequestInputStyle).apply { addView(TextInputEditText(this.context)) }
    }

    private val textInputLayout: TextInputLayout get() = textInputLayoutHolder.value

    /**
     * Stays GONE unless a buttonEndDrawable is given.
     */
    private val endIconView: ImageView = ImageView(context).apply {
        id = ViewUtils.generateViewId()
        visibility = GONE
    }

    private val clickOverlay: View = View(context).apply {
        id = ViewUtils.generateViewId()
        // Clicks are reported with the field as the view, not the overlay; with no listener a
        // click does nothing.
        setOnClickListener { clickListener?.onClick(this@RequestInputField) }
        setBackgroundResource(R.drawable.haf_inputfield_click_selector)
    }

    private var filledHint: CharSequence? = null

    private var emptyHint: CharSequence? = null

    private var clickListener: OnClickListener? = null

    private var inputText: CharSequence? = null

    init {
        val textInputLayoutId = ViewUtils.generateViewId()
        // The field itself is kept out of accessibility and focus; the overlay, which holds the
        // content description and click handling, is what users reach.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        focusable = NOT_FOCUSABLE
        val a = context.obtainStyledAttributes(attrs, R.styleable.RequestInputField)
        setEmptyHint(a.getText(R.styleable.RequestInputField_android_hint))
        setFilledHint(a.getText(R.styleable.RequestInputField_filledHint))
        // A resource id of 0 means the attribute is absent, which leaves the icon hidden.
        a.getResourceId(R.styleable.RequestInputField_buttonEndDrawable, 0).takeIf { it != 0 }?.let {
            endIconView.setImageResource(it)
            endIconView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            endIconView.visibility = VISIBLE
        }
        a.recycle()

        // Children draw in the order added, so the overlay covers the input layout and the end
        // icon sits above both; the icon has no click listener, so taps on it fall through to the
        // overlay.
        addView(textInputLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Size 0 with all four edges pinned to the parent makes the overlay cover the whole field.
        addView(clickOverlay, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })
        // Height 0 between top and bottom stretches the icon to the field's height, inset from the
        // end by haf_big.
        addView(endIconView, LayoutParams(LayoutParams.WRAP_CONTENT, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID

            marginEnd = context.resources.getDimensionPixelSize(R.dimen.haf_big)
        })

        // this field takes over the id of the TextInputLayout, which gets a newly generated id
        id = textInputLayout.id
        textInputLayout.id = textInputLayoutId
    }

    /**
     * Reports the listener the field holds, because setOnClickListener below keeps it here instead
     * of passing it to the base view.
     */
    override fun hasOnClickListeners(): Boolean = clickListener != null

    override fun onDragStarted() {
        textInputLayout.isHovered = true
    }

    override fun onDragEntered() {
        textInputLayout.isHovered = true
    }

    override fun onDrop(): Boolean {
        textInputLayout.isHovered = false
        return true
    }

    override fun onDragExited() {
        textInputLayout.isHovered = false
    }

    override fun onDragEnded() {
        textInputLayout.isHovered = false
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state other than the Bundle built by onSaveInstanceState is ignored, base state
        // included.
        if (state !is Bundle) return
        super.onRestoreInstanceState(BundleCompat.getParcelable(state, "self", Parcelable::class.java))
        textInputLayout.restoreHierarchyState(
            if (Build.VERSION.SDK_INT >= 34) {
                BundleCompat.getSparseParcelableArray(state, "text_input_layout", Parcelable::class.java)
            } else {
                state.getSparseParcelableArray("text_input_layout")
            }
        )
        // Text is restored before the hints so each hint setter sees the restored text and shows
        // the matching hint; a missing text entry keeps the current text.
        state.getCharSequence("text")?.let { setText(it) }
        setEmptyHint(state.getString("emptyHint"))
        setFilledHint(state.getString("filledHint"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("self", super.onSaveInstanceState())
        val saveHierarchyState = SparseArray<Parcelable>()
        textInputLayout.saveHierarchyState(saveHierarchyState)
        bundle.putSparseParcelableArray("text_input_layout", saveHierarchyState)
        // Text and hints are stored as plain strings, so any spans are dropped.
        bundle.putCharSequence("text", textInputLayout.editText?.text?.toString())
        bundle.putString("filledHint", filledHint?.toString())
        bundle.putString("emptyHint", emptyHint?.toString())
        return bundle
    }

    /**
     * The description goes to the overlay, the part accessibility reaches, instead of to the
     * field.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        clickOverlay.contentDescription = contentDescription
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    fun setText(text: CharSequence?) {
        val requestInputField = textInputLayout.editText
        requestInputField?.setText(text)
        // Example: setText("") shows emptyHint and setText("A") shows filledHint; null counts as
        // empty.
        textInputLayout.hint = if (text.isNullOrEmpty()) emptyHint else filledHint
        inputText = text
    }

    fun setEmptyHint(text: CharSequence?) {
        // The hint is shown only when it fits the current text state; otherwise it is just stored
        // for the next setText. Without an edit text it is only stored.
        if (textInputLayout.editText?.text?.isEmpty() == true) textInputLayout.hint = text
        emptyHint = text
    }

    fun setFilledHint(text: CharSequence?) {
        if (textInputLayout.editText?.text?.isNotEmpty() == true) textInputLayout.hint = text
        filledHint = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // With no children added yet, only the base state changes.
        if (childCount == 0) return

        // The underlay is disabled whatever the argument, while the overlay follows enabled, so
        // clicks stop when the field is disabled.
        textInputLayout.isEnabled = false
        clickOverlay.isEnabled = enabled
    }
}

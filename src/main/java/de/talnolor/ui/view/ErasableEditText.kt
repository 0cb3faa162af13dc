/*
 * Wraps an EditText and an erase icon in one layout. Its text, hint, input type, hint colour,
 * style, gravity and icon description come from styled attributes. A ClearButtonWatcher follows
 * text changes, and a click on the icon goes to a ClearTextClickListener; both are given this
 * view. observeText links the field two ways: LiveData values are written into it, and edits are
 * passed to a callback.
 */
package de.talnolor.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.talnolor.common.R
import de.talnolor.utils.ViewUtils
import talnolor.ClearButtonWatcher
import talnolor.ClearTextClickListener
import talnolor.EditTextChangeWatcher

@SuppressLint("CustomViewStyleable")
class ErasableEditText(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    @JvmField
    val inputField: EditText
    @JvmField
    val eraseButton: ImageView

    @JvmField
    var hasInput = false

    init {
        inflate(context, R.layout.haf_view_erasable_edit_text, this)
        inputField = findViewById(R.id.input_erasable_edit_text)
        // Fresh ids keep several instances in one hierarchy from sharing child view ids.
        inputField.id = generateViewId()
        eraseButton = findViewById(R.id.image_erasable_edit_text)
        eraseButton.id = generateViewId()
        // The end padding is read once, before any watcher is attached, and handed to the watcher.
        val rightPadding = inputField.paddingEnd
        inputField.addTextChangedListener(ClearButtonWatcher(this, rightPadding))
        eraseButton.setOnClickListener(ClearTextClickListener(this))

        val a = getContext().theme.obtainStyledAttributes(attrs, R.styleable.ErasableEditText, 0, 0)
        try {
            val editInputText = a.getString(R.styleable.ErasableEditText_editText)
            inputField.setText(editInputText)
            val editHintText = a.getString(R.styleable.ErasableEditText_editHint)
            inputField.hint = editHintText
            // -1 marks this attribute and the hint colour and style below as unset, so only values
            // given in XML replace the field's defaults.
            val editInputType = a.getInt(R.styleable.ErasableEditText_editInputType, -1)
            if (editInputType > -1) inputField.setInputType(editInputType)
            val hintTextColor = a.getColor(R.styleable.ErasableEditText_editTextColorHint, -1)
            if (hintTextColor != -1) inputField.setHintTextColor(hintTextColor)
            val editTextStyle = a.getResourceId(R.styleable.ErasableEditText_editTextStyle, -1)
            if (editTextStyle != -1) ViewUtils.setTextAppearance(inputField, editTextStyle)
            // Without an editGravity attribute the field gets Gravity.LEFT; only an explicit
            // negative value skips the call.
            val gravity = a.getInt(R.styleable.ErasableEditText_editGravity, Gravity.LEFT)
            if (gravity > -1) inputField.setGravity(gravity)
            eraseButton.contentDescription = a.getString(R.styleable.ErasableEditText_imageContentDescription)
        } finally {
            a.recycle()
        }
    }

    fun observeText(owner: LifecycleOwner, liveData: LiveData<out CharSequence?>, onTextEdited: (CharSequence?) -> Unit) {
        // Each LiveData value is written with setText while the owner is active. The watcher added
        // next reports changes to onTextEdited.
        liveData.observe(owner, ::setText)
        inputField.addTextChangedListener(EditTextChangeWatcher(this, onTextEdited))
    }

    fun setText(text: CharSequence?) {
        inputField.setText(text)
    }

    fun setEditTextHint(hint: CharSequence?) {
        inputField.hint = hint
    }

    fun setEditTextHint(hintResource: Int) {
        inputField.setHint(hintResource)
    }

    fun setEditTextColorHint(colorHint: Int) {
        inputField.setHintTextColor(colorHint)
    }

    fun setInputType(inputType: Int) {
        inputField.setInputType(inputType)
    }
}

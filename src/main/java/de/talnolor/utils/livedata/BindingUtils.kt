/*
 * Binds Android view properties to LiveData by observing the live data under the given lifecycle
 * owner and writing each emitted value into one view property. The two-way bindings for
 * CompoundButton and EditText also attach a listener that reports user changes. Their
 * MutableLiveData overloads write a change back only when it differs from the current value.
 * BindingUtilsObject repeats the functions with the view as the first parameter, and passes
 * nullable Boolean flags through isTrue before handing them to the extensions. Because LiveData
 * ties each observer to the owner, updates arrive only while the owner is at least STARTED, and
 * the observer is removed when the owner is destroyed.
 */
@file:JvmName("BindingUtils")

package de.talnolor.utils.livedata

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.utils.Text

import talnolor.ContentDescriptionBinder
import talnolor.EditTextUpdater
import talnolor.LiveDataMapper


fun View.bindActivated(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner) { isActivated = it }
}

fun <T : Boolean> CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: LiveData<in T>, onCheckChanged: (Boolean) -> Unit) {
    // Null values are skipped, so the button keeps its current checked state. The cast is needed
    // because reading a LiveData<in T> only yields Any?.
    liveData.observe(owner) { if (it != null) isChecked = it as Boolean }
    // CompoundButton also calls this listener when the observer above changes isChecked, so
    // onCheckChanged sees values that came from the live data. The MutableLiveData overload relies
    // on its equality check so that these values are not written back.
    setOnCheckedChangeListener { _, checked -> onCheckChanged(checked) }
}

fun View.bindContentDescription(owner: LifecycleOwner, liveData: LiveData<String>) {
    liveData.observe(owner) { contentDescription = it }
}

fun View.bindContentDescriptionText(owner: LifecycleOwner, liveData: LiveData<Text>) {
    liveData.observe(owner, ContentDescriptionBinder(this))
}

fun View.bindDisabled(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    // The flag is inverted: true disables the view and false enables it.
    liveData.observe(owner) { isEnabled = !it }
}

fun ImageView.bindDrawable(owner: LifecycleOwner, liveData: LiveData<Drawable>) {
    liveData.observe(owner) { setImageDrawable(it) }
}

fun EditText.bindEditText(owner: LifecycleOwner, liveData: LiveData<String>, onTextEdited: (String?) -> Unit) {
    liveData.observe(owner, EditTextUpdater(this))

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only report edits made by the user, not programmatic updates from the live data
            if (this@bindEditText.isInputMethodTarget) onTextEdited(s?.toString())
        }
    })
}

fun <T : Boolean> View.bindEnabled(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner) { isEnabled = it }
}

fun View.bindFocussed(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    // Only true requests focus, and false never clears it. post defers requestFocus to the view's
    // message queue, so it runs after this observer callback returns.
    liveData.observe(owner) { if (it == true) post { requestFocus() } }
}

fun <T : Boolean> View.bindSelected(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner) { isSelected = it }
}

fun View.bindTag(owner: LifecycleOwner, liveData: LiveData<Pair<Int, Any>>) {
    // View.setTag(int, Object) requires the key to be a resource id and throws
    // IllegalArgumentException otherwise.
    liveData.observe(owner) { setTag(it.first, it.second) }
}

fun <T : CharSequence?> TextView.bindText(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner) { text = it }
}

fun <T : Text> TextView.bindTextResource(owner: LifecycleOwner, liveData: LiveData<T>) {
    // A null value leaves the previous text in place, and each non-null Text is resolved against
    // the view's context when it arrives.
    liveData.observe(owner) { it?.let { t -> text = t.get(context) } }
}

/** The text is the string resource the live data holds. */
@JvmName("bindTextResourceId")
fun TextView.bindTextResource(owner: LifecycleOwner, liveData: LiveData<Int>) {
    // setText(int) loads the string resource, so an id that is not a string resource throws
    // Resources.NotFoundException.
    liveData.observe(owner) { it?.let { resId -> setText(resId) } }
}

fun <T : Boolean> View.bindVisibility(owner: LifecycleOwner, liveData: LiveData<T>) {
    // INVISIBLE hides the view but keeps its space in the layout, unlike GONE in the functions
    // below.
    liveData.observe(owner) { visibility = if (it) View.VISIBLE else View.INVISIBLE }
}

fun <T : Boolean> View?.bindVisibleOrGone(owner: LifecycleOwner, liveData: LiveData<T>) {
    // A null receiver makes the call a no-op, and no observer is registered.
    if (this == null) return
    liveData.observe(owner) { visibility = if (it) View.VISIBLE else View.GONE }
}

fun <T : CharSequence?> View.bindVisibleOrGoneOnEmpty(owner: LifecycleOwner, liveData: LiveData<T>) {
    // For example, null or "" gives GONE, while " " gives VISIBLE because a blank string is not
    // empty.
    liveData.observe(owner) { visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
}

fun <T> View.bindVisibleOrGoneOnNull(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner) { visibility = if (it == null) View.GONE else View.VISIBLE }
}

fun CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: MutableLiveData<Boolean>) {
    // Suppose the live data holds true: the observer sets isChecked to true, and the listener then
    // reports true, which equals the value, so nothing is set. Without this check, every update
    // would set the live data again and notify all of its observers a second time.
    bindCompoundButton(owner, liveData) { if (liveData.value != it) liveData.value = it }
}

fun EditText.bindEditText(owner: LifecycleOwner, liveData: MutableLiveData<String>) {
    // An edit equal to the current value leaves the live data untouched, so its observers are not
    // notified.
    bindEditText(owner, liveData) { if (it != liveData.value) liveData.value = it.toString() }
}

/**
 * Kotlin callers reach the functions of this file as BindingUtils.f(receiver, ...), the form in
 * which Java calls them on the file's class.
 */
typealias BindingUtils = BindingUtilsObject

/**
 * The unchecked casts below widen out-projected or nullable live data types to the exact types
 * that the extensions and LiveDataMapper.map take.
 */
@Suppress("UNCHECKED_CAST")
object BindingUtilsObject {
    /** The view models' live values may be null (set later or cleared): a null flag counts as false. */
    private fun isTrue(liveData: LiveData<out Boolean?>): LiveData<Boolean> = LiveDataMapper.map(liveData as LiveData<Boolean?>) { it == true }

    fun bindActivated(view: View, owner: LifecycleOwner, liveData: LiveData<Boolean>) = view.bindActivated(owner, liveData)
    fun <T : Boolean> bindCompoundButton(view: CompoundButton, owner: LifecycleOwner, liveData: LiveData<in T>, onCheckChanged: (Boolean) -> Unit) = view.bindCompoundButton(owner, liveData, onCheckChanged)
    fun bindCompoundButton(view: CompoundButton, owner: LifecycleOwner, liveData: MutableLiveData<Boolean>) = view.bindCompoundButton(owner, liveData)
    fun bindContentDescription(view: View, owner: LifecycleOwner, liveData: LiveData<String>) = view.bindContentDescription(owner, liveData)
    fun bindContentDescriptionText(view: View, owner: LifecycleOwner, liveData: LiveData<out Text?>) = view.bindContentDescriptionText(owner, liveData as LiveData<Text>)
    fun bindDisabled(view: View, owner: LifecycleOwner, liveData: LiveData<out Boolean?>) = view.bindDisabled(owner, isTrue(liveData))
    fun bindDrawable(view: ImageView, owner: LifecycleOwner, liveData: LiveData<Drawable>) = view.bindDrawable(owner, liveData)
    fun bindEditText(view: EditText, owner: LifecycleOwner, liveData: LiveData<String>, onTextEdited: (String?) -> Unit) = view.bindEditText(owner, liveData, onTextEdited)
    fun bindEditText(view: EditText, owner: LifecycleOwner, liveData: MutableLiveData<String>) = view.bindEditText(owner, liveData)
    fun bindEnabled(view: View, owner: LifecycleOwner, liveData: LiveData<out Boolean?>) = view.bindEnabled(owner, isTrue(liveData))
    fun bindFocussed(view: View, owner: LifecycleOwner, liveData: LiveData<out Boolean?>) = view.bindFocussed(owner, isTrue(liveData))
    fun bindSelected(view: View, owner: LifecycleOwner, liveData: LiveData<out Boolean?>) = view.bindSelected(owner, isTrue(liveData))
    /**
     * Unlike the bindTag extension, this version skips null pairs and accepts a null second
     * element, which is stored as the tag.
     */
    fun bindTag(view: View, owner: LifecycleOwner, liveData: LiveData<out Pair<Int, Any?>?>) = (liveData as LiveData<Pair<Int, Any?>?>).observe(owner) { it?.let { p -> view.setTag(p.first, p.second) } }
    fun <T : CharSequence?> bindText(view: TextView, owner: LifecycleOwner, liveData: LiveData<T>) = view.bindText(owner, liveData)
    /**
     * The cast only drops nullability: the extension ignores null values through its let.
     */
    fun bindTextResource(view: TextView, owner: LifecycleOwner, liveData: LiveData<out Text?>) = view.bindTextResource(owner, liveData as LiveData<Text>)
    @JvmName("bindTextResourceId")
    fun bindTextResource(view: TextView, owner: LifecycleOwner, liveData: LiveData<Int>) = view.bindTextResource(owner, liveData)
    fun <T : Boolean> bindVisibility(view: View, owner: LifecycleOwner, liveData: LiveData<T>) = view.bindVisibility(owner, liveData)
    /**
     * The view may be null, and it is forwarded to the nullable-receiver extension, which then
     * registers nothing.
     */
    fun bindVisibleOrGone(view: View?, owner: LifecycleOwner, liveData: LiveData<out Boolean?>) = view.bindVisibleOrGone(owner, isTrue(liveData))

    /** A view that shows a text (the planner's via hint) is shown while there is one. */
    @JvmName("bindVisibleOrGoneOnText")
    fun bindVisibleOrGone(view: View, owner: LifecycleOwner, liveData: LiveData<out Text?>) = view.bindVisibleOrGoneOnNull(owner, liveData)
    fun <T : CharSequence?> bindVisibleOrGoneOnEmpty(view: View, owner: LifecycleOwner, liveData: LiveData<T>) = view.bindVisibleOrGoneOnEmpty(owner, liveData)
    fun <T> bindVisibleOrGoneOnNull(view: View, owner: LifecycleOwner, liveData: LiveData<T>) = view.bindVisibleOrGoneOnNull(owner, liveData)
}

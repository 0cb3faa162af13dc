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

import talnolor.BooleanStateUpdater
import talnolor.ViewActivatedUpdater
import talnolor.ViewDisabledUpdater
import talnolor.EditTextUpdater
import talnolor.ViewStateUpdater
import talnolor.ViewSelectedUpdater
import talnolor.ViewVisibilityUpdater
import talnolor.TextViewUpdater
import talnolor.VisibleOrGoneOnEmptyUpdater
import talnolor.MultiActionCallback
import talnolor.DualActionLambda
import talnolor.ContentDescriptionBinder
import talnolor.EntryGetFunction
import talnolor.VisibleOrGoneOnNullUpdater
import talnolor.TextOrActionHandler
import talnolor.ViewPostCallback
import talnolor.ViewVisibilityOrGoneUpdater
import talnolor.CheckedChangeListener
import talnolor.ViewTagUpdater
import talnolor.ViewEnabledUpdater

/**
 * Every binding observes through owner, so LiveData drops the observer when owner is destroyed and
 * only delivers values while owner is at least started.
 */
fun View.bindActivated(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, ViewActivatedUpdater(this))
}

/**
 * setOnCheckedChangeListener replaces any listener set earlier, so binding the same button twice
 * leaves only the last callback.
 */
fun <T : Boolean> CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: LiveData<in T>, onCheckChanged: (Boolean) -> Unit) {
    liveData.observe(owner, ViewStateUpdater(0, this))
    setOnCheckedChangeListener(CheckedChangeListener(onCheckChanged))
}

fun View.bindContentDescription(owner: LifecycleOwner, liveData: LiveData<String>) {
    liveData.observe(owner, DualActionLambda(0, this))
}

fun View.bindContentDescriptionText(owner: LifecycleOwner, liveData: LiveData<Text>) {
    liveData.observe(owner, ContentDescriptionBinder(this))
}

fun View.bindDisabled(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, ViewDisabledUpdater(this))
}

fun ImageView.bindDrawable(owner: LifecycleOwner, liveData: LiveData<Drawable>) {
    liveData.observe(owner, MultiActionCallback(0, this))
}

/**
 * The watcher is added, not swapped, so binding the same field twice reports each user edit twice.
 */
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
    liveData.observe(owner, ViewEnabledUpdater(this))
}

fun View.bindFocussed(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, ViewPostCallback(this))
}

fun <T : Boolean> View.bindSelected(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, ViewSelectedUpdater(0, this))
}

fun View.bindTag(owner: LifecycleOwner, liveData: LiveData<Pair<Int, Any>>) {
    liveData.observe(owner, ViewTagUpdater(this))
}

fun <T : CharSequence> TextView.bindText(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, TextViewUpdater(0, this))
}

fun <T : Text> TextView.bindTextResource(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, TextOrActionHandler(0, this))
}

fun <T : Boolean> View.bindVisibility(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, ViewVisibilityUpdater(this))
}

fun <T : Boolean> View?.bindVisibleOrGone(owner: LifecycleOwner, liveData: LiveData<T>) {
    // A null view is skipped and liveData gains no observer, so views that may be absent can be
    // passed as they are.
    if (this == null) return
    liveData.observe(owner, ViewVisibilityOrGoneUpdater(this))
}

fun <T : CharSequence?> View.bindVisibleOrGoneOnEmpty(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, VisibleOrGoneOnEmptyUpdater(this))
}

/**
 * T has no bound, so liveData may hold nullable values.
 */
fun <T> View.bindVisibleOrGoneOnNull(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, VisibleOrGoneOnNullUpdater(0, this))
}

/**
 * The same MutableLiveData is both observed and wrapped into the check-change callback passed on.
 */
fun CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: MutableLiveData<Boolean>) {
    bindCompoundButton(owner, liveData, BooleanStateUpdater(liveData))
}

/**
 * liveData is both observed and handed to EntryGetFunction, which becomes the edit callback.
 */
fun EditText.bindEditText(owner: LifecycleOwner, liveData: MutableLiveData<String>) {
    bindEditText(owner, liveData, EntryGetFunction(0, liveData))
}

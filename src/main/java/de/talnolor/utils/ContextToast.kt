package de.talnolor.utils

import android.content.Context

/** Shows [text] as a short toast, the form Kotlin callers use for [UiUtils.showToast]. */
fun Context.showToast(text: CharSequence?) = UiUtils.showToast(this, text)

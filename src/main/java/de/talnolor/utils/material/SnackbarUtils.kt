/*
 * Builds and shows Material snackbars anchored to a View. Resource-id text is passed on to the
 * CharSequence overload, which calls Snackbar.make. showSnackbar combines creation, an optional
 * action and show in one call. SnackbarUtilsObject repeats each function with the receiver as its
 * first argument and forwards to the extension.
 */
@file:JvmName("SnackbarUtils")

package de.talnolor.utils.material

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * getText keeps any styled spans of the string resource, and the CharSequence overload passes them
 * on unchanged to Snackbar.make.
 */
fun View.createSnackbar(@StringRes text: Int, @BaseTransientBottomBar.Duration duration: Int): Snackbar {
    val finalText = context.getText(text)
    return createSnackbar(finalText, duration)
}

fun View.showSnackbar(
    message: String,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG,
    action: String? = null,
    clickListener: Function0<Unit>? = null
): Snackbar {
    val snackbar = createSnackbar(message, duration)
    // The action lambda is set even when no listener is given; a click then invokes clickListener
    // only if one exists, and otherwise does nothing.
    snackbar.setAction(action) { clickListener?.invoke() }
    snackbar.show()
    return snackbar
}

fun View.createSnackbar(text: CharSequence, @BaseTransientBottomBar.Duration duration: Int): Snackbar {
    return Snackbar.make(this, text, duration)
}

/**
 * Kotlin callers reach the functions of this file as SnackbarUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias SnackbarUtils = SnackbarUtilsObject

object SnackbarUtilsObject {
    fun createSnackbar(receiver: View, @StringRes text: Int, @BaseTransientBottomBar.Duration duration: Int): Snackbar = receiver.createSnackbar(text, duration)
    fun showSnackbar(receiver: View, message: String, @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_LONG, action: String? = null, clickListener: Function0<Unit>? = null): Snackbar = receiver.showSnackbar(message, duration, action, clickListener)
    fun createSnackbar(receiver: View, text: CharSequence, @BaseTransientBottomBar.Duration duration: Int): Snackbar = receiver.createSnackbar(text, duration)
}

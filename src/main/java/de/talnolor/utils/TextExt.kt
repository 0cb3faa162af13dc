@file:JvmName("TextKt")

package de.talnolor.utils

import android.view.View
import android.widget.TextView

/**
 * Creates a [Text.FromString] for this [CharSequence].
 */
fun CharSequence.getAsText() = Text.FromString(this)

/**
 * Combines this and [other] [Text]s.
 *
 * @see Text.Combine
 */
operator fun Text.plus(other: Text) = Text.Combine(arrayOf(this, other))

/**
 * Combines this [Text] with the literal string [other]
 *
 * @see Text.Combine
 * @see CharSequence.getAsText
 */
operator fun Text.plus(other: String) = this + other.getAsText()

/**
 * Combines this [Text] with the [Text] at resource id [other]
 *
 * @see Text.Combine
 * @see Text.FromResource
 */
operator fun Text.plus(other: Int) = this + Text.FromResource(other)

/**
 * Resolves the [Text] and sets it as the content description of the view.
 * If null is given, the content description is cleared.
 *
 * @see View.setContentDescription
 * @see Text.get
 */
fun View.setContentDescription(text: Text?) =
		setContentDescription(text?.get(context))

/**
 * Resolves the [Text] and sets it as a [TextView] [text].
 *
 * @see TextView.setText
 */
fun TextView.setText(text: Text?) {
	// A null text clears the view's text because null is passed on to setText.
	this.text = (text?.get(context))
}

/**
 * Lets callers treat a missing Text as Text.Empty instead of checking for null.
 */
fun Text?.orEmpty(): Text = when {
	this == null -> Text.Empty
	else -> this
}

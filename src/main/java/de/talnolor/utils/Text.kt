package de.talnolor.utils

import android.content.Context

/**
 * Represents a result text that can be resolved with a [Context].
 */
abstract class Text {

	/**
	 * Resolves this [Text].
	 */
	abstract fun get(context: Context): CharSequence

	/**
	 * Simply wraps an existing [CharSequence].
	 */
	class FromString(val raw: CharSequence) : Text() {
		/**
		 * Returns the wrapped sequence as is, so any spans it carries are kept.
		 */
		override fun get(context: Context) = raw
	}

	/**
	 * Loads a [Text] resource and formats it with the given arguments.
	 * Arguments may be [Text] instances that will be resolved.
	 */
	class FromResource(private val resId: Int, vararg val formatArgs: Any?) : Text() {

		override fun get(context: Context): String {
			// Text arguments are resolved first so the format sees their strings rather than the
			// Text objects.
			return context.getString(resId, *resolveArgs(formatArgs, context))
		}
	}

	/**
	 * Loads a quantity string from [pluralResId] for the given [quantity].
	 * If necessary, formats the result with [formatArgs].
	 * Arguments may be [Text] instances that will be resolved.
	 */
	class FromPlurals(
			private val pluralResId: Int,
			private val quantity: Int,
			vararg val formatArgs: Any?
	) : Text() {

		override fun get(context: Context): String {
			// The quantity picks the plural form only; it is passed as a format argument only if
			// it appears in formatArgs.
			return context.resources.getQuantityString(
					pluralResId,
					quantity,
					*resolveArgs(formatArgs, context)
			)
		}
	}

	/**
	 * Combines other [Text] instances after resolving and allows for a [transform]ation to
	 * be applied afterwards.
	 *
	 * @see plus
	 */
	class Combine(
			val parts: Array<Text>,
			val transform: Context.(List<CharSequence>) -> CharSequence = { it.joinToString(separator = "") }
	) : Text() {

		// Parts are resolved in array order; the default transform concatenates them with no
		// separator.
		override fun get(context: Context) =
				context.transform(parts.map { e -> e.get(context) })
	}

	/**
	 * Calls [getter] to receive the text for the given [Context].
	 */
	class FromStrangers(val getter: Context.() -> CharSequence) : Text() {

		override fun get(context: Context): CharSequence {
			return context.getter()
		}
	}

	/**
	 * An empty [CharSequence] exposed as a [Text].
	 */
	data object Empty : Text() {
		/**
		 * Resolves to an empty string for any context, so it can stand in for a missing Text.
		 */
		override fun get(context: Context) = ""
	}

	/**
	 * resolveArgs returns a new array, so the caller's formatArgs are never changed.
	 */
	companion object {
		/**
		 * Resolves all [Text] objects in [os] with the given [Context].
		 * Other objects are kept as they are.
		 */
		fun resolveArgs(os: Array<out Any?>, context: Context) = os.map { e ->
			when (e) {
				is Text -> e.get(context) ?: e
				else -> e
			}
		}.toTypedArray()
	}
}

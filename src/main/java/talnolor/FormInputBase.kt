/*
 * Base for form definitions built from selectable options: each add method builds a FormItem from
 * a name and a list of label-to-value pairs, appends it to items and returns it. Items stay in the
 * order the add methods are called. Subclasses supply the title and may supply composable preview
 * content, which is null by default.
 */
package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.android.nxtcomponents.R

import java.util.ArrayList

abstract class FormInputBase {

	val items = ArrayList<FormItem<*>>()

	/**
	 * Refers to the same list object as items, not a copy, so additions show through both.
	 */
	val allItems = items

	abstract fun getTitle(): String
	open fun getPreviewContent(): (@Composable () -> Unit)? = null
	open fun getSecondaryPreviewContent(): (@Composable () -> Unit)? = null

	fun addBooleanItem(name: String) =
		FormItem(name, listOf(true, false).map { "$it" to it }).also { items.add(it) }

	fun addColorItem(name: String) =
		FormItem(name, listOf(
			"Red" to ColorValues.Red,
			"Gray" to ColorValues.Gray,
			"Blue" to ColorValues.Blue,
		)).also { items.add(it) }

	/**
	 * Unlike the other add methods this returns Unit; it passes description as both leading
	 * arguments and offers one option labelled by Unit's toString.
	 */
	fun addUnitItem(description: String) {
		FormItem(description, description, listOf(Unit).map { "$it" to it }, nullable = false)
			.also { items.add(it) }
	}

	fun <T : Enum<T>> addEnumItem(name: String, enumValues: List<T>) =
		FormItem(name, enumValues.map { it.toString() to it }).also { items.add(it) }

	/**
	 * The null option is labelled "not set"; the set option carries a drawable resource id.
	 */
	fun addSetStateItem(name: String) =
		FormItem(name, listOf(
			"not set" to null,
			"set" to R.drawable.nxt_info,
		)).also { items.add(it) }

	/**
	 * The range is inclusive, so the defaults give ten options 1 through 10; from greater than to
	 * gives no options.
	 */
	fun addIntRangeItem(name: String = "itemCount", from: Int = 1, to: Int = 10) =
		FormItem(name, (from..to).map { "$it" to it }).also { items.add(it) }

	/**
	 * Labels are wrapped in double quotes, so null is labelled "null" in quotes; the empty option
	 * is appended after mapping and keeps its unquoted label.
	 */
	fun addNullableTextItem(name: String) = FormItem(
		name,
		listOf(
			"Text",
			"A little longer Text",
			"very very very very very very very very very very very very long Text",
			null
		).map { "\"$it\"" to it } + listOf("Empty Text" to ""),
	).also { items.add(it) }

	/**
	 * Null comes first, followed by values from 0 to 1.
	 */
	fun addFloatItem(name: String) = FormItem(
		name,
		listOf(null, 0f, 0.1f, 0.2f, 0.25f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.75f, 0.8f, 0.9f, 1f).map { "$it" to it },
	).also { items.add(it) }

	fun <T : Any> addPropertyItem(name: String, properies: List<Pair<String, T>>) =
		FormItem(name, properies).also { items.add(it) }

	/**
	 * When addEmptyOption is true, the empty string is appended as the last option.
	 */
	fun addOptionalTextItem(name: String, addEmptyOption: Boolean) = FormItem(
		name,
		listOf(
			"Text",
			"A little longer Text",
			"very very very very very very very very very very very very long Text",
		).map { "\"$it\"" to it }.let { if (addEmptyOption) it + ("Empty Text" to "") else it },
	).also { items.add(it) }

	/**
	 * The fourth option holds HTML markup; the empty option is always appended last.
	 */
	fun addTextItem(name: String = "text") = FormItem(
		name,
		listOf(
			"Text",
			"A little longer Text",
			"very very very very very very very very very very very very long Text",
			"<b>Bold</b> <i>Italic</i><br><br><u>Underlined</u> <s>Crossed out</s><br><br><a href=\"https://www.vendor.example\">link</a>",
		).map { "\"$it\"" to it } + ("Empty Text" to ""),
	).also { items.add(it) }

	/**
	 * All four options share the same times and differ only in status, body style and status size,
	 * as their labels state.
	 */
	fun addTimeItem(name: String) = FormItem(name, listOf(
		TimeConfig(
			"12:43",
			"12:43 +2",
			"+2",
			RealtimeStatus.DELAY,
			bodyStyleExtra = TimeTextStyle.BODY3_DEFAULT,
			statusSize = StatusTextSize.ICON,
		).let { "12:43 +2 BODY3_DEFAULT ICON" to it },
		TimeConfig(
			"12:43",
			"12:43 +2",
			"+2",
			RealtimeStatus.DELAY,
			bodyStyleExtra = TimeTextStyle.BODY3,
			statusSize = StatusTextSize.BODY3,
		).let { "12:43 +2 BODY3" to it },
		TimeConfig(
			"12:43",
			"12:43 +2",
			"+2",
			RealtimeStatus.DELAY,
			bodyStyleExtra = TimeTextStyle.BODY2,
			statusSize = StatusTextSize.BODY5,
		).let { "12:43 +2 BODY2 BODY5" to it },
		TimeConfig(
			"12:43",
			"12:43 +2",
			"+2",
			RealtimeStatus.OFF,
			bodyStyleExtra = TimeTextStyle.BODY3,
			statusSize = StatusTextSize.ICON,
		).let { "12:43 BODY3" to it },
	)).also { items.add(it) }
}

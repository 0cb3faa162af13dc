package de.talnolor.utils

import org.json.JSONObject

/** The value of [name] as an Int, or null when it is absent or not a number. */
fun JSONObject.getIntOrNull(name: String): Int? = if (has(name) && !isNull(name)) optInt(name, 0).takeIf { opt(name) is Number || optString(name).toIntOrNull() != null } else null

/** The value of [name] as a Double, or null when it is absent or not a number. */
fun JSONObject.getDoubleOrNull(name: String): Double? = if (has(name) && !isNull(name)) optDouble(name).takeIf { !it.isNaN() } else null

/** The value of [name] as a String, or null when it is absent. */
fun JSONObject.getStringOrNull(name: String): String? = if (has(name) && !isNull(name)) optString(name) else null

/** True only for a Boolean true; null counts as false. */
fun isItTrue(value: Boolean?): Boolean = value == true

package de.talnolor.utils

import org.json.JSONObject

/** The value under [key] as an Int, or null when the key is absent or holds no number. */
fun JSONObject.getIntOrNull(key: String): Int? = (opt(key) as? Number)?.toInt()

/** The value under [key] as a Double, or null when the key is absent or holds no number. */
fun JSONObject.getDoubleOrNull(key: String): Double? = (opt(key) as? Number)?.toDouble()

/** The value under [key] as a String, or null when the key is absent or null. */
fun JSONObject.getStringOrNull(key: String): String? = if (isNull(key)) null else optString(key)

/** True only for a Boolean true; null counts as false. */
fun isItTrue(value: Boolean?): Boolean = value == true

/** The same as a property of the value: true only for a Boolean true. */
val Boolean?.isItTrue: Boolean
    @JvmName("isItTrueValue") get() = this == true

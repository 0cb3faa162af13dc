package talnolor

import android.content.Context
import org.json.JSONObject

/**
 * The text of a JSON object that holds one text per language code, for the language the app runs
 * in; without one for it, the first text given.
 */
fun Context.getLocaleStrOfJsonObject(texts: JSONObject): String? {
    val language = resources.configuration.locales[0].language
    if (texts.has(language)) return texts.optString(language)
    val keys = texts.keys()
    return if (keys.hasNext()) texts.optString(keys.next()) else null
}

/*
 * Builds map tile URLs from templates. Tokens of the form __KEY__ are expanded from the runtime
 * and main configuration, then the scale and x, y, z placeholders are filled in. Each placeholder
 * may be written as $(name), %(name) or {name}, and all three forms are replaced together.
 * TileUrlUtils exposes these functions under static names, several of them aliases of one
 * function.
 */
package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

// Replaces every __KEY__ token with the configured value of KEY, where one exists.
fun expandConfigKeys(url: String): String {
    // Matches letters and digits joined by single underscores between double underscores; for
    // example, __BASE_GISHOST__ yields the key BASE_GISHOST in group 1.
    val matches = "__((?:[A-Za-z0-9]+_)*[A-Za-z0-9]+)__"
        .toRegex()
        .findAll(url)

    var result = url

    // Matches are taken from the input, and replace swaps every copy of a token, so a repeated
    // token is fully handled at its first match. Tokens that have no value stay as written.
    for (match in matches) {
        val key = match.groupValues.getOrNull(1)
        val resolved = key?.let { lookupConfigValue(it) }

        if (resolved != null) {
            result = result.replace(
                match.value,
                resolved
            )
        }
    }

    return result
}

/**
 * True at a density of 2.0 or more, so 2.0 and 3.0 count but 1.5 does not.
 */
fun isHighDensity(context: Context): Boolean = context.resources.displayMetrics.density >= 2.0f

/**
 * The check is case-sensitive; for scale it looks for $(scale), %(scale) or {scale}.
 */
fun hasPlaceholder(url: String, placeholder: String): Boolean =
    url.contains("$($placeholder)", false) ||
            url.contains("%($placeholder)", false) ||
            url.contains("{$placeholder}", false)

fun hasScalePlaceholder(url: String): Boolean =
    hasPlaceholder(url, "scale")

fun replacePlaceholder(url: String, placeholder: String, replacement: String): String =
    url
        .replace("$($placeholder)", replacement)
        .replace("%($placeholder)", replacement)
        .replace("{$placeholder}", replacement)

/**
 * Writes 2 for high resolution and 1 otherwise, so a/{scale}.png becomes a/2.png.
 */
fun withScaleParam(url: String, hiRes: Boolean): String =
    replacePlaceholder(
        url = url,
        placeholder = "scale",
        replacement = if (hiRes) "2" else "1"
    )

/**
 * Fills x, then y, then z; with x=3, y=5 and zoom=7, {z}/{x}/{y}.png becomes 7/3/5.png.
 */
fun withTileCoordinates(x: Int, y: Int, zoom: Int, url: String): String {
    var result = url

    result = replaceWithValue(x, result, "x")
    result = replaceWithValue(y, result, "y")
    result = replaceWithValue(zoom, result, "z")

    return result
}

/**
 * Rewrites the $(…) and %(…) forms of x, y and z into the brace form and leaves {x} as it is, so
 * %(z)/$(x)/{y} becomes {z}/{x}/{y}.
 */
fun toTemplate(url: String): String =
    replacePlaceholder(
        replacePlaceholder(
            replacePlaceholder(url, "x", "{x}"),
            "y", "{y}"
        ),
        "z", "{z}"
    )

fun replaceWithValue(value: Int, url: String, placeholder: String): String =
    replacePlaceholder(url, placeholder, value.toString())

/**
 * Lookup order is the runtime config store, then MainConfig, then the BASE_ variant for GISHOST and HAITI.
 */
private fun lookupConfigValue(key: String): String? {
    val nxt = RuntimeConfigRegistry.store?.getString(key)
    if (nxt != null) {
        return nxt
    }

    val std = MainConfig.instance.getConfigValue(key)
    if (std != null) {
        return std
    }

    // Some keys fall back to their BASE_ variant
    val fallback = when (key) {
        "GISHOST" -> "BASE_GISHOST"
        "HAITI" -> "BASE_HAITI"
        else -> null
    }

    // A BASE_ key matches no branch, so the recursion ends after one more lookup.
    return fallback?.let { lookupConfigValue(it) }
}

/**
 * Chooses hiResUrl for high DPI and url otherwise, with no fallback between the two; a null choice
 * gives an empty string.
 */
fun TileSourceInfo.resolveUrl(hiDpi: Boolean): String =
    (if (hiDpi) hiResUrl else url)?.let { expandConfigKeys(it) } ?: ""

/** The tile URL helpers above under the names their callers use. */
object TileUrlUtils {
    @JvmStatic fun replaceCoordinate(value: Int, url: String, placeholder: String) = replaceWithValue(value, url, placeholder)
    /**
     * replacePlaceholder, replaceParameter and setParam all do the same thing, as do applyScale
     * and applyRetina.
     */
    @JvmStatic fun replacePlaceholder(url: String, placeholder: String, replacement: String) =
        talnolor.replacePlaceholder(url, placeholder, replacement)
    @JvmStatic fun replaceParameter(url: String, placeholder: String, replacement: String) =
        talnolor.replacePlaceholder(url, placeholder, replacement)
    @JvmStatic fun setParam(url: String, placeholder: String, replacement: String) =
        talnolor.replacePlaceholder(url, placeholder, replacement)
    @JvmStatic fun hasParam(url: String, placeholder: String) = hasPlaceholder(url, placeholder)
    /**
     * False for a null URL; otherwise true only when a scale placeholder appears in it.
     */
    @JvmStatic fun supportsHighDpi(url: String?) = url != null && hasScalePlaceholder(url)
    @JvmStatic fun applyScale(url: String, hiRes: Boolean) = withScaleParam(url, hiRes)
    @JvmStatic fun applyRetina(url: String, hiRes: Boolean) = withScaleParam(url, hiRes)
    @JvmStatic fun normalizeUrl(url: String) = expandConfigKeys(url)
    @JvmStatic fun fillTileUrl(x: Int, y: Int, zoom: Int, url: String) = withTileCoordinates(x, y, zoom, url)
    @JvmStatic fun isRetina(context: Context) = isHighDensity(context)
    @JvmStatic fun getUrlTemplate(source: TileSourceInfo, hiDpi: Boolean) = source.resolveUrl(hiDpi)
    /** Whether a template is a URL at all (an empty one, of a source without one, is not). */
    @JvmStatic fun isValidUrl(url: String?) = android.webkit.URLUtil.isValidUrl(url)
}

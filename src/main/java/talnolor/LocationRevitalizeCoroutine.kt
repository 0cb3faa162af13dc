package talnolor

import android.content.Context

suspend fun revitalizeDeprecatedInKotlin(context: Context?, locationsMap: HashMap<String?, String?>): List<Location> {
    val revitalizeResult = LocationDetailsRevitalizer(context).revitalize(locationsMap)
    // a failed revitalization yields an empty list
    return revitalizeResult.getOrDefault(emptyList())
}

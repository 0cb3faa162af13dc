/*
 * Formats an amount in cents as a localized money string with an optional currency label.
 */
package de.talnolor.utils

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

@JvmOverloads
fun Context.getCurrencyString(integer: Int?, currencyCode: String?, resourcePrefix: String = "haf_currency_"): String {
    val nf = NumberFormat.getInstance()
    nf.minimumFractionDigits = 2
    // Dividing by 100 with at least two fraction digits turns 1250 into 12.50 in the default
    // locale's format; a null amount gives an empty string.
    val moneyString = integer?.let { nf.format(it / 100f) } ?: ""
    if (currencyCode == null) return moneyString

    // A missing resource or any failure falls back to the amount, a space and the raw code.
    return runCatching {
        val currencyKey = currencyCode.uppercase(Locale.ROOT)
        val resource = TalnolorTextUtils.getResourceStringId(this, "$resourcePrefix$currencyKey")
        if (resource != 0) {
            getString(resource, moneyString)
        } else null
    }.getOrNull() ?: moneyString + " " + currencyCode
}

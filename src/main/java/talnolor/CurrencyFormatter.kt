/*
 * Turns nullable amounts into display strings, passing null through; formatCurrency yields null
 * without a currency and requires a non-null amount whenever a currency is given.
 */
package talnolor

import android.content.Context

import de.talnolor.utils.getCurrencyString

/**
 * Formats prices and numbers for display.
 */
open class CurrencyFormatter(val context: Context) {

    open fun identity(s: String?): String? {
        return s
    }

    fun formatCurrency(i: Int?, currency: String?): String? {
        return currency?.let { context.getCurrencyString(i!!, it) }
    }

    open fun formatNumber(i: Int?): String? {
        return i?.toString()
    }
}

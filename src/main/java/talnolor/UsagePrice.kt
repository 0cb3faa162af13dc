/*
 * Copies the price id and currency code from an optional DTO; both are null without one.
 */
package talnolor

data class UsagePrice(val usagePriceDto: UsagePriceDto?) {
    val priceId: Int? = usagePriceDto?.priceId
    val currencyCode: String? = usagePriceDto?.currencyCode
}

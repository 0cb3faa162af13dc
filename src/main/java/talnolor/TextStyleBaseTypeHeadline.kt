/*
 * Immutable set of one headline style and five subheadline styles, each NxtTextStyle.DEFAULT
 * unless given, with data-class copy and equality.
 */
package talnolor

data class TextStyleBaseTypeHeadline(
    val headline: NxtTextStyle = NxtTextStyle.DEFAULT,
    val subheadline1: NxtTextStyle = NxtTextStyle.DEFAULT,
    val subheadline2: NxtTextStyle = NxtTextStyle.DEFAULT,
    val subheadline3: NxtTextStyle = NxtTextStyle.DEFAULT,
    val subheadline4: NxtTextStyle = NxtTextStyle.DEFAULT,
    val subheadline5: NxtTextStyle = NxtTextStyle.DEFAULT
)

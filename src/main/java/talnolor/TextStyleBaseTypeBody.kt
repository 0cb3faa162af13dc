/*
 * Groups six body text style sets, each defaulting to its type's no-argument instance.
 */
package talnolor

data class TextStyleBaseTypeBody(
    val body1: BodyStyle1 = BodyStyle1(),
    val body2: BodyStyle2 = BodyStyle2(),
    val body3: TextStyleSet = TextStyleSet(),
    val body4: BodyStyle4 = BodyStyle4(),
    val body5: BodyStyle5 = BodyStyle5(),
    val body6: TextStyles = TextStyles(),
)

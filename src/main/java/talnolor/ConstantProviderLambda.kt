package talnolor

import kotlin.jvm.internal.Lambda

/**
 * ConstantProviderLambda — returns the PlainText value it was created with.
 */
class ConstantProviderLambda(
    val value: PlainText
) : Lambda<PlainText>(0), Function0<PlainText> {
    /**
     * Every call returns the same PlainText instance that was passed to the constructor.
     */
    override fun invoke(): PlainText = value
}

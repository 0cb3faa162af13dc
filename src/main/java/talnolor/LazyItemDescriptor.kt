/*
 * Carries a key, an Int-to-type function and composable content together.
 */
package talnolor

class LazyItemDescriptor(
    override val key: ConstantFunction,
    override val type: Function1<Int, Any>,
    val composer: ComposableContent2
) : o77.a
